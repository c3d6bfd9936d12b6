/*
 * Parses the member privilege list reply into MemberPrivilageBean. On error code 200 with a
 * non-empty list, it adds the items to MemberActivity's privileges and refreshes privilegeAdapter.
 * The progress dialog is closed whether the request fails or a reply arrives. Other codes, and an
 * empty or null list, change nothing and show no message.
 */
package com.pellevel.youxiclient.module.savemember;

import com.google.gson.Gson;
import com.pellevel.youxiclient.entity.MemberPrivilageBean;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.ProgressDialogUtil;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

class PrivilegeCallback extends StringCallback {
    private final MemberActivity activity;

    PrivilegeCallback(MemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        parsePrivileges((String)response);
    }

    @Override
    public void onError(Request request, Exception e) {
        ProgressDialogUtil.dismissProgress();
        LogUtils.e("MemberActivity", e.toString());
    }

    public void parsePrivileges(String jsonStr) {
        ProgressDialogUtil.dismissProgress();
        LogUtils.e("MemberActivity", jsonStr);
        Gson gson = new Gson();
        MemberPrivilageBean privilegeBean = gson.fromJson(jsonStr, MemberPrivilageBean.class);
        switch (privilegeBean.getStatus().getErrorCode()) {
            //接口成功
            case 200:
                if (privilegeBean.getBody().getList() != null && privilegeBean.getBody().getList().size() > 0) {
                    // addAll appends without clearing, so each successful call adds the reply's
                    // items after those already in the list.
                    activity.privileges.addAll(privilegeBean.getBody().getList());
                    activity.privilegeAdapter.notifyDataSetChanged();
                }
                break;
        }
    }
}
