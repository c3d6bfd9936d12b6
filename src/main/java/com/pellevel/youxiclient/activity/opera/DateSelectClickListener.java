/*
 * Opens DateSelectActivity for a result, with request code 0x111, when the date control of
 * TicKetSelectActivity is clicked. The activity's screenItems list is passed as the "period"
 * extra.
 */
package com.pellevel.youxiclient.activity.opera;

import android.content.Intent;
import android.view.View;

import java.io.Serializable;

class DateSelectClickListener implements View.OnClickListener {
    final TicKetSelectActivity activity;
    DateSelectClickListener(TicKetSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, DateSelectActivity.class);
        // The cast fails at runtime unless the concrete list type of screenItems is Serializable.
        intent.putExtra("period", (Serializable) activity.screenItems);
        activity.startActivityForResult(intent, 0x111);
    }
}
