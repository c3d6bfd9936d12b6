/*
 * Opens PicActivity for the tapped gallery cell. It passes that photo's URL, the tapped position
 * and the activity's whole photos list.
 */
package com.pellevel.youxiclient.module.funguide;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.pellevel.youxiclient.entity.UserPhotoBean;

import java.io.Serializable;

class UserGalleryItemClickListener implements AdapterView.OnItemClickListener{

    private final UserGalleryActivity activity;

    UserGalleryItemClickListener(UserGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, PicActivity.class);
        intent.putExtra("picPath", ((UserPhotoBean.BodyBean.ListBean) activity.galleryAdapter.getItem(position)).getPhotoUrl());
        intent.putExtra("position", position);
        // The cast requires photos to be a Serializable list at run time; otherwise it throws
        // ClassCastException.
        intent.putExtra("photoBeen", (Serializable) activity.photos);
        activity.startActivity(intent);
    }

}
