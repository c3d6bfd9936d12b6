package com.pellevel.youxiclient.view.loadmore;

/**
 * Container of a list or grid view that can load more items.
 */
public interface LoadMoreContainer {
}
