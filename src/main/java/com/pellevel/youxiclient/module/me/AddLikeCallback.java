/*
 * Parses the like reply and, on 200, updates the held activity, the count label, the like icon and
 * the list the details screen was opened from.
 */
package com.pellevel.youxiclient.module.me;

import com.google.gson.Gson;
import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.bean.LikeBean;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

/**
 * A like the gateway accepts adds one to the shown count and to the list row the screen came from.
 */
class AddLikeCallback extends StringCallback {
    final MyActivityDetailsActivity activity;

    AddLikeCallback(MyActivityDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((String) response);
    }

    public void handleResponse(String response) {
        LogUtils.e("MyActivityDetailsActivity", response);
        LikeBean res = new Gson().fromJson(response, LikeBean.class);
        switch (res.getStatus().getErrorCode()) {
            case 200:
                // The count is raised locally rather than fetched again; for example, 5 likes
                // become 6.
                activity.activity.activityLikeNum++;
                // Concatenated into a String because setText with an int would be treated as a
                // resource id.
                activity.likeCountView.setText("" + activity.activity.activityLikeNum);
                activity.likeButton.setImageResource(R.drawable.icon_like_new);
                activity.notifyListChanged();
                break;
            case 401:
            case 1213145:
                // Codes 401 and 1213145 hand off to the login handling with request value 1638,
                // and no like is counted.
                activity.loginOverDueOrOtherDevLogin(res.getStatus().getErrorCode(), 1638);
                break;
            default:
                activity.showToast(res.getStatus().getErrorText());
                break;
        }
    }
}
