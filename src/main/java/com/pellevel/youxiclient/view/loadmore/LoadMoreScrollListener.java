/*
 * Scroll listener that forwards every event to the container's own onScrollListener, if one is
 * set, and tracks whether the list is at or near its end. onScroll updates that flag on each
 * scroll. onScrollStateChanged calls onReachBottom only when scrolling settles to idle while the
 * flag is set, so loading starts after a fling has stopped.
 */
package com.pellevel.youxiclient.view.loadmore;

import android.widget.AbsListView;

class LoadMoreScrollListener implements AbsListView.OnScrollListener {
	final private LoadMoreContainerBase container;

	private boolean scrolledToEnd;

	LoadMoreScrollListener(LoadMoreContainerBase container) {
		this.container = container;
		scrolledToEnd = false;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
		if (((LoadMoreContainerBase)this.container).onScrollListener != null) {
			((LoadMoreContainerBase)this.container).onScrollListener.onScrollStateChanged(view, scrollState);
		}
		// Both conditions are needed: reaching the end mid-fling does nothing until the scroll
		// state becomes idle.
		if (scrollState == SCROLL_STATE_IDLE && scrolledToEnd) {
			container.onReachBottom();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (((LoadMoreContainerBase)this.container).onScrollListener != null) {
			((LoadMoreContainerBase)this.container).onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
		// Counts as the end when within one item of it: first 10, visible 8, total 19 gives 18 >=
		// 18, so true. An empty list (0 >= -1) also counts.
		if (firstVisibleItem + visibleItemCount >= totalItemCount - 1) {
			scrolledToEnd = true;
		} else {
			scrolledToEnd = false;
		}
	}
}
