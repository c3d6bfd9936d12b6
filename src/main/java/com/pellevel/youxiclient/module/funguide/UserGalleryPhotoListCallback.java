/*
 * Handles each page of the photo list for UserGalleryActivity, which owns pageIndex, photos and
 * the adapter. Page 0 replaces the photos list and later pages append to it. Both pull-to-refresh
 * indicators are stopped on every reply as well as on failure.
 */
package com.pellevel.youxiclient.module.funguide;

import com.pellevel.youxiclient.entity.UserPhotoBean;
import com.pellevel.youxiclient.util.GsonUtils;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

class UserGalleryPhotoListCallback extends StringCallback {

    private final UserGalleryActivity activity;

    UserGalleryPhotoListCallback(UserGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handlePhotoList((String) response);
    }

    @Override
    public void onError(Request request, Exception e) {
        // Both refresh indicators are stopped, whichever one started the request, and a failed
        // next page is asked for again on the next footer pull.
        activity.refreshView.onFooterRefreshComplete();
        activity.refreshView.onHeaderRefreshComplete();
        // The guard keeps pageIndex from dropping below 0 when the first page fails.
        if (activity.pageIndex > 0) {
            activity.pageIndex--;
        }
    }

    public void handlePhotoList(String response) {
        LogUtils.e(activity.tag, response);
        activity.refreshView.onFooterRefreshComplete();
        activity.refreshView.onHeaderRefreshComplete();
        // The parsed reply is kept on the activity in photoData, replacing the previous page's
        // reply.
        activity.photoData = GsonUtils.fromJson(response, UserPhotoBean.class);
        switch (activity.photoData.getStatus().getErrorCode()) {
            case 200:
                // A missing or empty list adds nothing; only on page 0 is the empty-album toast
                // shown, so paging past the end is silent.
                if (activity.photoData.getBody().getList() != null && activity.photoData.getBody().getList().size() > 0) {
                    // For example, pageIndex 0 with 10 items leaves photos at 10, and pageIndex 1
                    // with 5 more brings it to 15.
                    if (activity.pageIndex == 0) {
                        activity.photos.clear();
                        activity.photos.addAll(activity.photoData.getBody().getList());
                        activity.galleryAdapter.notifyDataSetChanged();
                    } else {
                        activity.photos.addAll(activity.photoData.getBody().getList());
                        activity.galleryAdapter.notifyDataSetChanged();
                    }
                } else if (activity.pageIndex == 0) {
                    activity.showToastT("相册为空哦···");
                }
                break;
            // A non-200 code shows errorText but leaves pageIndex as it was, unlike the
            // network-failure path.
            default:
                activity.showToastT(activity.photoData.getStatus().getErrorText());
                break;
        }
    }

}
