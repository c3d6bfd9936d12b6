package com.pellevel.youxiclient.module.funguide;

import com.google.gson.Gson;
import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.bean.GetUserDetailResponse;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.SharedPreferenceUtil;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

/**
 * Sign-in reply. On 200 the button shows "已签到" and stays disabled, and the returned signDate is
 * stored so later refreshes keep that state. Codes 401 and 1213145 open login with request 273,
 * after which the fragment signs in again; any other outcome enables the button again.
 */
class SignCallback extends StringCallback {
    final FunguideFragment fragment;

    SignCallback(FunguideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        LogUtils.e("FunguideFragment", (String) response);
        GetUserDetailResponse bean = new Gson().fromJson((String) response, GetUserDetailResponse.class);
        switch (bean.status.errorCode) {
            case 200:
                SharedPreferenceUtil.getInstance("USERINFO").saveStringData("signDate", bean.body.item.signDate);
                fragment.signText.setSelected(true);
                fragment.signText.setText("已签到");
                fragment.showToast("签到成功");
                break;
            case 401:
            case 1213145:
                fragment.signText.setClickable(true);
                fragment.loginOverDueOrOtherDevLogin(bean.status.errorCode, 273);
                break;
            default:
                fragment.signText.setClickable(true);
                fragment.showToast(bean.status.errorText);
                break;
        }
    }

    @Override
    public void onError(Request request, Exception e) {
        fragment.signText.setClickable(true);
        fragment.showToast(fragment.getString(R.string.has_false));
    }
}
