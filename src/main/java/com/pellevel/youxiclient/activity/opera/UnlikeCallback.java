/*
 * Handles the reply to withdrawing a want-to-see mark on OperaDetailNativeActivity. On error code
 * 200 it lowers the cached like count in detailBean, shows it, clears the liked flag, deselects
 * both want-see icons and posts an OnChangeGradeEvent on the app bus. Other codes and transport
 * errors only show a toast.
 */
package com.pellevel.youxiclient.activity.opera;

import com.pellevel.youxiclient.bean.LikeBean;
import com.pellevel.youxiclient.event.OnChangeGradeEvent;
import com.pellevel.youxiclient.util.BusProvider;
import com.pellevel.youxiclient.util.GsonUtils;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

class UnlikeCallback extends StringCallback {
    final OperaDetailNativeActivity activity;
    UnlikeCallback(OperaDetailNativeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleUnlikeResponse((String) response);
    }

    @Override
    public void onError(Request request, Exception e) {
        activity.showToastT("请求失败...");
    }

    public void handleUnlikeResponse(String response) {
        LogUtils.e("OperaDetailNativeActivity", response);
        // Only the status code of the parsed reply is read; the count is taken from the cached
        // detail.
        LikeBean likeBean = GsonUtils.fromJson(response, LikeBean.class);
        switch (likeBean.getStatus().getErrorCode()) {
            case 200:
                // The count drops by 1, the same step LikeCallback adds, and is floored at 0.
                int likeCount = activity.detailBean.getBody().getItem().getLikeCount() - 1;
                // For example, a stored count of 0 gives -1, which is written back as 0, so the
                // label never shows a negative number.
                if (likeCount >= 0)
                    activity.detailBean.getBody().getItem().setLikeCount(likeCount);
                else
                    activity.detailBean.getBody().getItem().setLikeCount(0);

                activity.wantSeeNumText.setText(activity.detailBean.getBody().getItem().getLikeCount() + "人想看");
                activity.detailBean.getBody().getItem().setIfLike(false);
                activity.wantSeeImg.setSelected(false);
                activity.wantSeeBottomImg.setSelected(false);

                // Sync grade change across app (detail page likes/unlikes)
                BusProvider.getInstance().post(new OnChangeGradeEvent());
                break;
            default:
                activity.showToastT("请求失败");
                break;
        }
    }
}
