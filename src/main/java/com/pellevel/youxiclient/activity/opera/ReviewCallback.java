/*
 * Handles the reply to a review lookup started from the opera detail page. The JSON is parsed into
 * a review detail. A non-200 status shows the server's error text, a 200 with no item shows the
 * deleted-review toast, and otherwise the review opens in DeatailActivity.
 */
package com.pellevel.youxiclient.activity.opera;

import android.content.Intent;

import com.google.gson.Gson;
import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.activity.playcircle.DeatailActivity;
import com.pellevel.youxiclient.bean.ReviewDetailBean;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.ProgressDialogUtil;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

/**
 * Opens a review linked from the detail page in the review detail screen; a deleted review only
 * shows a toast.
 */
class ReviewCallback extends StringCallback {
    private final OperaDetailActivity activity;

    ReviewCallback(OperaDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        ProgressDialogUtil.dismissProgress();
        LogUtils.e("OperaDetailActivity", (String) response);
        ReviewDetailBean bean = new Gson().fromJson((String) response, ReviewDetailBean.class);
        // The status is checked before the item, so an error reply never reaches the
        // deleted-review message.
        if (bean.getStatus().getErrorCode() != 200) {
            activity.showToast(bean.getStatus().getErrorText());
        } else if (bean.getBody().getItem() == null) {
            activity.showToast("剧评已被删除了");
        } else {
            Intent intent = new Intent(activity, DeatailActivity.class);
            // The whole item is passed as the itemBean extra, so its type must be Serializable or
            // Parcelable for putExtra to take it.
            intent.putExtra("itemBean", bean.getBody().getItem());
            activity.startActivity(intent);
        }
    }

    @Override
    public void onError(Request request, Exception e) {
        ProgressDialogUtil.dismissProgress();
        activity.showToast(activity.getString(R.string.has_false));
    }
}
