/*
 * Reports the tapped option row's Integer tag to the popup's listener and then always dismisses
 * the popup, even when the tag is missing or no listener is set.
 */
package com.pellevel.youxiclient.view;

import android.view.View;

class OptionClickListener implements android.view.View.OnClickListener {
    final AlertPopup popup;

    OptionClickListener(AlertPopup popupWin) {
        popup = popupWin;
    }

    @Override
    public void onClick(View v) {
        if (v.getTag() != null && v.getTag() instanceof Integer) {
            if (popup.listener != null)
                popup.listener.onOptionSelected(Integer.parseInt(v.getTag().toString()));
        }
        popup.dismiss();
    }
}
