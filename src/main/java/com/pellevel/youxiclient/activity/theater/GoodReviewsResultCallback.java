package com.pellevel.youxiclient.activity.theater;

import okhttp3.Request;

import com.pellevel.youxiclient.callback.NetworkCallback;

/**
 * Every response goes to handleReviews whatever the request code. onRequest does nothing.
 */
class GoodReviewsResultCallback implements NetworkCallback {
    final GoodReviewsActivity activity;
    GoodReviewsResultCallback(GoodReviewsActivity activity){
        this.activity=activity;
    }
    @Override
    public void onRequest(int what, Request request) {

    }

    @Override
    public void onMessage(int what, String result) {
        activity.handleReviews(result);
    }
}
