/*
 * Connects the web page's file inputs to the system picker for AdministerActivity. Each path
 * stores the page's callback in a field on the activity and then starts a picker activity for a
 * result. The older path always asks for images with request code 1. The newer path uses the
 * page's own picker intent with request code 100. Keeping the two codes and fields apart lets the
 * activity tell which callback should receive the picked files.
 */
package com.pellevel.youxiclient.activity;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

class AdministerChromeClient extends WebChromeClient {
    final AdministerActivity activity;

    AdministerChromeClient(AdministerActivity administerActivity) {
        this.activity = administerActivity;
    }

    /**
     * Stores the single-Uri callback on the activity before launching the picker, so the activity
     * can find it when the result comes back. The chooser is limited to openable content of any
     * image type.
     */
    public void openChooser(ValueCallback<Uri> uriValueCallback) {
        activity.uploadMessage = uriValueCallback;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        activity.startActivityForResult(Intent.createChooser(i, "File Chooser"), 1);
    }

    /**
     * Only one multi-file callback is kept on the activity. The intent comes from the page's own
     * accept settings rather than a fixed type.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // An earlier request still waiting is answered with null before it is replaced. Otherwise
        // that request would never be answered.
        if (activity.filePathCallback != null) {
            activity.filePathCallback.onReceiveValue(null);
            activity.filePathCallback = null;
        }
        activity.filePathCallback = filePathCallback;
        Intent intent = fileChooserParams.createIntent();
        try {
            activity.startActivityForResult(intent, 100);
        } catch (ActivityNotFoundException e) {
            // With no activity able to handle the intent, the field is cleared so a later result
            // cannot reach this callback. Returning false reports that no chooser was shown.
            activity.filePathCallback = null;
            return false;
        }
        return true;
    }

    /**
     * The accept type and capture hints are ignored, so this path always opens the image-only
     * chooser in openChooser.
     */
    @Override
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String
            acceptType, String capture) {
        openChooser(uploadMsg);

    }

}
