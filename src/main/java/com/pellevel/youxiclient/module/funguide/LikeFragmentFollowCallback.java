/*
 * Handles the followed-users reply for LikeFragment. It hides the progress dialog and parses a
 * GetUserFollowBean. On code 200 it replaces the fragment's followList with the returned list and
 * redraws the adapter.
 */
package com.pellevel.youxiclient.module.funguide;

import com.google.gson.Gson;
import com.pellevel.youxiclient.entity.GetUserFollowBean;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.ProgressDialogUtil;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

class LikeFragmentFollowCallback extends StringCallback {
    private final LikeFragment fragment;

    LikeFragmentFollowCallback(LikeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        handleFollowList((String) response);
    }

    @Override
    public void onError(Request request, Exception e) {
        ProgressDialogUtil.dismissProgress();
    }

    public void handleFollowList(String response) {
        ProgressDialogUtil.dismissProgress();
        LogUtils.e("LikeFragment", response);
        GetUserFollowBean bean = new Gson().fromJson(response, GetUserFollowBean.class);
        switch (bean.getStatus().getErrorCode()) {
            case 200:
                // A null followList or listAdapter skips that step, so a reply arriving before
                // either exists is dropped.
                if (fragment.followList != null) {
                    // Clearing before addAll replaces rather than appends, so each refresh shows
                    // the list once.
                    fragment.followList.clear();
                    fragment.followList.addAll(bean.getBody().getList());
                }
                if (fragment.listAdapter != null) {
                    fragment.listAdapter.notifyDataSetChanged();
                }
                break;
            // Every code other than 200, 401 included, only shows the server's errorText as a
            // toast.
            default:
                fragment.showToast(bean.getStatus().getErrorText());
                break;
        }
    }

}
