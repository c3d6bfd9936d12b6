/*
 * Hands every network response body to HaveDramaFragment.handleComments and ignores the request
 * tag. The onRequest method does nothing.
 */
package com.pellevel.youxiclient.fragment.playcircle;

import okhttp3.Request;

import com.pellevel.youxiclient.callback.NetworkCallback;

class DramaCommentCallback implements NetworkCallback {

    final HaveDramaFragment fragment;

    DramaCommentCallback(HaveDramaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRequest(int tag, Request request) {

    }

    @Override
    public void onMessage(int tag, String response) {
        fragment.handleComments(response);
    }
}
