/*
 * Handles taps on rows of the receiving-address list. In edit mode it opens the detail screen for
 * the tapped address. Otherwise, unless the list was opened from settings, it returns the tapped
 * address to the caller and closes the list.
 */
package com.pellevel.youxiclient.module.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

 final class AddressItemClickListener implements AdapterView.OnItemClickListener {

    final ReceiveAddressManageActivity activity;

    AddressItemClickListener(ReceiveAddressManageActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // Edit mode is the adapter's selectable flag, which the title's right button toggles. When
        // opened from settings with edit mode off, a tap does nothing.
        if (activity.adapter.selectable) {
            final Intent intent = new Intent(activity, ReceiveAddressDetailActivity.class);
            intent.putExtra("add", false);
            intent.putExtra("flag", 2);
            final Bundle bundle = new Bundle();
            bundle.putSerializable("addr", activity.adapter.getAddress2(position));
            intent.putExtras(bundle);
            activity.startActivityForResult(intent, 8000);
        } else if (!activity.fromSettings) {
            final Intent intent = new Intent();
            final Bundle bundle = new Bundle();
            bundle.putSerializable("address", (Serializable) activity.addresses.get(position));
            intent.putExtras(bundle);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
