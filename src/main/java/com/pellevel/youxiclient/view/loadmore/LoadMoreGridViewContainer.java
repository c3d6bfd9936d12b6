/*
 * Adapts LoadMoreContainerBase to a grid that supports footers. The grid is the container's first
 * child and is captured when getAbsListView is called; footer views are then added to or removed
 * from it.
 */
package com.pellevel.youxiclient.view.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;

/**
 * Load-more container for a {@link GridViewWithHeaderAndFooter}.
 *
 */
public class LoadMoreGridViewContainer extends LoadMoreContainerBase {
	
	private GridViewWithHeaderAndFooter gridView;

	public LoadMoreGridViewContainer(Context context) {
		super(context);
	}

	public LoadMoreGridViewContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void addFooterView(View footerView) {
		// Relies on getAbsListView having run first; until then gridView is null.
		gridView.addFooterView(footerView);
	}

	@Override
	protected void removeFooterView(View footerView) {
		gridView.removeFooterView(footerView);
	}

	@Override
	protected AbsListView getAbsListView() {
		// The first child must be a GridViewWithHeaderAndFooter, or the cast throws
		// ClassCastException.
		gridView = (GridViewWithHeaderAndFooter) getChildAt(0);
		return gridView;
	}

}
