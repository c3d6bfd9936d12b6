package com.pellevel.youxiclient.module.SendActivity;

import com.pellevel.youxiclient.bean.AddActivityResponse;

/**
 * The post being published: the gateway's reply to it and how many of its photos are still
 * uploading. A list that reloads from the gateway forgets it.
 */
public class PublishState {
    static AddActivityResponse response;
    static int pendingPhotos;

    public static void reset() {
        response = null;
        pendingPhotos = 0;
    }
}
