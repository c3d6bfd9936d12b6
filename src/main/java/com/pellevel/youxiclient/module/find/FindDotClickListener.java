/*
 * Handles a tap on the Find entry that carries a new-content dot. It stores the current time as
 * lastfindDotShowTime, hides the dot, posts OnMsgDotHideEvent(2) only if playDotShown is set, then
 * opens NewOperaPlayActivity.
 */
package com.pellevel.youxiclient.module.find;

import android.view.View;

import com.pellevel.youxiclient.event.OnMsgDotHideEvent;
import com.pellevel.youxiclient.util.BusProvider;

class FindDotClickListener implements View.OnClickListener {
    final FindFragment fragment;

    FindDotClickListener(FindFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        // commit() writes synchronously, so the timestamp is saved before the new screen starts.
        this.fragment.prefs.edit().putLong("lastfindDotShowTime", System.currentTimeMillis()).commit();
        this.fragment.playDotView.setVisibility(8);
        if(this.fragment.playDotShown) {
            BusProvider.getInstance().post(new OnMsgDotHideEvent(2));
        }

        this.fragment.startActivityOf(NewOperaPlayActivity.class);
    }
}
