/*
 * Opens the ActPicActivity photo viewer on the first photo of the activity detail. It passes that
 * photo's URL as picPath, a start index of 0, and the whole photo list so the viewer has every
 * photo.
 */
package com.pellevel.youxiclient.module.find;

import android.content.Intent;
import android.view.View;

import com.pellevel.youxiclient.bean.ActDetailEntity;

import java.io.Serializable;

class CoverPhotoClickListener implements View.OnClickListener {
    final ActivityDetailActivity activity;

    CoverPhotoClickListener(ActivityDetailActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        Intent intent = new Intent(this.activity, ActPicActivity.class);
        // get(0) requires at least one photo; an empty list throws IndexOutOfBoundsException.
        intent.putExtra("picPath", ((ActDetailEntity.ExtInfoBean.PhotosBean)this.activity.detailEntity.getExtInfo().getPhotos().get(0)).getPhotoUrl());
        intent.putExtra("position", 0);
        intent.putExtra("photoBeen", (Serializable)this.activity.detailEntity.getExtInfo().getPhotos());
        this.activity.startActivity(intent);
    }
}
