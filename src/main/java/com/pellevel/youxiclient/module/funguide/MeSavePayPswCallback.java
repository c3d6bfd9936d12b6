/*
 * Handles a check reply for MeFragment. On code 200 the body item's isExist flag picks the next
 * step: true calls openRecharge and false calls openVerifyLoginPsw. No progress dialog is touched
 * on any path.
 */
package com.pellevel.youxiclient.module.funguide;

import com.google.gson.Gson;
import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.bean.VerifySavePayPswIsExitBean;
import com.pellevel.youxiclient.util.LogUtils;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

class MeSavePayPswCallback extends StringCallback {
    private final MeFragment fragment;

    MeSavePayPswCallback(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        handleSavePayPswCheck((String) response);
    }

    @Override
    public void onError(Request request, Exception e) {
        // A network failure shows the has_false string resource as a toast, and neither screen is
        // opened.
        fragment.showToast(fragment.getString(R.string.has_false));
    }

    public void handleSavePayPswCheck(String response) {
        LogUtils.e("MeFragment", (String) response);

        VerifySavePayPswIsExitBean bean = new Gson().fromJson(response,
                VerifySavePayPswIsExitBean.class);

        switch (bean.getStatus().getErrorCode()) {
            case 200:
                if (bean.getBody().getItem().isExist()) {
                    fragment.openRecharge();
                } else {
                    fragment.openVerifyLoginPsw();
                }
                break;

            case 401:
            // Codes 401 and 1213145 go to loginOverDueOrOtherDevLogin with 273, not the 1638 the
            // feedback callbacks pass.
            case 1213145:
                fragment.loginOverDueOrOtherDevLogin(bean.getStatus().getErrorCode(), 273);
                break;
            default:
                fragment.showToast(bean.getStatus().getErrorText());
                break;
        }
    }
}
