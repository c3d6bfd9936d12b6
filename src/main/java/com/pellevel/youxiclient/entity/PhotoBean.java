package com.pellevel.youxiclient.entity;

import com.pellevel.youxiclient.bean.AddPhotoResponse;

/**
 * The uploaded photo (photos/add), for callers that read it through getters.
 */
public class PhotoBean extends AddPhotoResponse {

    public Body getBody() {
        return body;
    }
}
