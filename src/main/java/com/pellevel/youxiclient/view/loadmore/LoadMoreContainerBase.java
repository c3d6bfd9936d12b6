package com.pellevel.youxiclient.view.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;

/**
 * Holds a list or grid as its first child and asks the handler for more items once the list is
 * scrolled to its end and comes to rest, one request at a time until loadMoreFinish.
 */
public abstract class LoadMoreContainerBase extends LinearLayout implements LoadMoreContainer {
    /** Also told of every scroll of the list. */
    AbsListView.OnScrollListener onScrollListener;
    private LoadMoreUIHandler loadMoreHandler;
    private boolean loading;

    public LoadMoreContainerBase(Context context) {
        super(context);
    }

    public LoadMoreContainerBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        getAbsListView().setOnScrollListener(new LoadMoreScrollListener(this));
    }

    public void setLoadMoreHandler(LoadMoreUIHandler handler) {
        loadMoreHandler = handler;
    }

    public void loadMoreFinish() {
        loading = false;
    }

    void onReachBottom() {
        performLoadMore();
    }

    void performLoadMore() {
        if (loading || loadMoreHandler == null) return;
        loading = true;
        loadMoreHandler.onLoadMore(this);
    }

    protected abstract void addFooterView(View footerView);

    protected abstract void removeFooterView(View footerView);

    protected abstract AbsListView getAbsListView();
}
