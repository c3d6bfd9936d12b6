/*
 * Adapts LoadMoreContainerBase to a plain ListView. The list is the container's first child,
 * captured when getAbsListView is called, and footer views are attached to or detached from it.
 */
package com.pellevel.youxiclient.view.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * Load-more container for a ListView.
 *
 */
public class LoadMoreListViewContainer extends LoadMoreContainerBase {
	
	private ListView listView;

	public LoadMoreListViewContainer(Context context) {
		super(context);
	}

	public LoadMoreListViewContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void addFooterView(View footerView) {
		// Relies on getAbsListView having run first; until then listView is null.
		listView.addFooterView(footerView);
	}

	@Override
	protected void removeFooterView(View footerView) {
		listView.removeFooterView(footerView);
	}

	@Override
	protected AbsListView getAbsListView() {
		// The first child must be a ListView, or the cast throws ClassCastException.
		listView = (ListView) getChildAt(0);
		return listView;
	}

}
