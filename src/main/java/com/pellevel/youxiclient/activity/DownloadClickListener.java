/*
 * Handles the confirm button of the update dialog by closing the dialog and opening the download
 * web page in an external app.
 */
package com.pellevel.youxiclient.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class DownloadClickListener implements View.OnClickListener {
    final HomeActivity activity;
    DownloadClickListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
        // ACTION_VIEW with an https Uri hands the page to whatever app handles web links. The app
        // does not download anything itself.
        Uri uri = Uri.parse("https://app.example/web/down_load.html");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        activity.startActivity(intent);
    }
}
