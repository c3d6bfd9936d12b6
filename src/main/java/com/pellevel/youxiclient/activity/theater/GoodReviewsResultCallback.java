package com.pellevel.youxiclient.activity.theater;

import okhttp3.Request;

import com.pellevel.youxiclient.callback.NetworkCallback;

/**
 * Every response goes to handleReviews whatever the request code. onRequest steps a failed
 * load-more back to the page before it.
 */
class GoodReviewsResultCallback implements NetworkCallback {
    final GoodReviewsActivity activity;
    GoodReviewsResultCallback(GoodReviewsActivity activity){
        this.activity=activity;
    }
    @Override
    public void onRequest(int what, Request request) {
        if (activity.pageIndex > 0) {
            activity.pageIndex--;
        }
    }

    @Override
    public void onMessage(int what, String result) {
        activity.handleReviews(result);
    }
}
