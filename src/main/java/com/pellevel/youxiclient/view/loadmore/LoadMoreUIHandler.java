package com.pellevel.youxiclient.view.loadmore;

/**
 * Handler called when more items should be loaded.
 *
 */
public interface LoadMoreUIHandler {
    /**
     * Called to load more items.
     * @param container the container that requests more items
     */
    void onLoadMore(LoadMoreContainer container);
}
