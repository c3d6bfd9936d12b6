/*
 * Click handler that asks its LoadMoreContainerBase to start loading more items through
 * performLoadMore.
 */
package com.pellevel.youxiclient.view.loadmore;

import android.view.View;

class LoadMoreClickListener implements View.OnClickListener {
	final private LoadMoreContainerBase container;

	LoadMoreClickListener(LoadMoreContainerBase container) {
		this.container = container;
	}

	@Override
	public void onClick(View v) {
		container.performLoadMore();
	}
}
