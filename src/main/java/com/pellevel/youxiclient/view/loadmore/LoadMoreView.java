/*
 * Callbacks a load-more footer implements to show its loading and waiting states.
 */
package com.pellevel.youxiclient.view.loadmore;

public interface LoadMoreView {
    /**
     * 显示正在加载。
     * @param container
     */
    void showLoading(LoadMoreContainer container);

    /** 显示等待加载更多。 */
    void showWaitingForLoadMore(LoadMoreContainer container);

}
