/*
 * Acts on a tap in DeatailActivity's list only when the tap lands on an adapter item that the
 * signed-in user published while tab 1 is open. In that case it passes that item's discussId to
 * the activity.
 */
package com.pellevel.youxiclient.activity.playcircle;

import android.view.View;
import android.widget.AdapterView;

import com.pellevel.youxiclient.bean.DeatailBean;
import com.pellevel.youxiclient.util.Utils;

class DetailItemClickListener implements AdapterView.OnItemClickListener {
    final DeatailActivity activity;

    DetailItemClickListener(DeatailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The first two list positions have no adapter item; for example, position 3 maps to
        // adapter index 1.
        if (position - 2 >= 0) {
            if (!Utils.isNullOrEmpty(Utils.getUsrToken())) {
                if (((DeatailBean.DeatailBeanItem) activity.adapter.getItem(position - 2)).publishUserId == Utils.getUsrId()) {
                    if (activity.tabIndex == 1) {
                        DeatailActivity.access$3400(activity, ((DeatailBean.DeatailBeanItem) activity.adapter.getItem(position - 2)).discussId);
                    }
                }
            }
        }
    }
}
