package com.pellevel.youxiclient.activity.opera;

import android.view.View;

import com.pellevel.youxiclient.util.Utils;
import com.pellevel.youxiclient.util.okhttp.WebInterface;
import com.pellevel.youxiclient.view.SharePopup;

/**
 * Shares the opera's share page (share.html with the operaId of the opened page) under the title
 * loaded for it.
 */
class TitleRightClickListener implements View.OnClickListener {
    private final OperaDetailActivity activity;

    TitleRightClickListener(OperaDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String operaId = Utils.handleUrlParams(activity.operaUrl).get("operaId");
        SharePopup.showShare(activity, activity.shareTitle, activity.operaTitle, "",
                WebInterface.webUrl_pre + "share.html?operaId=" + operaId);
    }
}
