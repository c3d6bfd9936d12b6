/*
 * Handles the buy button on the opera detail screen using the owning activity's detailBean and
 * operaId. With no user token it sends the user to login with request code 4372. If the item's
 * status is 1, it either shows the gold-remaining dialog (when sellWay is 3 and the VIP type is
 * not 1) or opens TicKetSelectActivity with the item's sale, discount, venue and title fields. Any
 * other status shows a toast and nothing opens.
 */
package com.pellevel.youxiclient.activity.opera;

import android.content.Intent;
import android.view.View;

import com.pellevel.youxiclient.util.Utils;

class OperaDetailBuyClickListener implements View.OnClickListener {
    final OperaDetailNativeActivity activity;

    OperaDetailBuyClickListener(OperaDetailNativeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The null check comes first so an absent token is caught before the emptiness check.
        if (Utils.getUsrToken() == null || Utils.isNullOrEmpty(Utils.getUsrToken())) {
            activity.toLogin(4372);
        } else {
            // Only status 1 permits purchase.
            if (activity.detailBean.getBody().getItem().getStatus() == 1) {
                if (activity.detailBean.getBody().getItem().getSellWay() == 3 && Utils.getVipType() != 1) {
                    activity.showGoldRemainDialog();
                } else {
                    // The extra keys are string literals, so renaming one here needs the same
                    // change where the ticket screen reads it.
                    Intent intent = new Intent(activity, TicKetSelectActivity.class);
                    intent.putExtra("operaId", activity.operaId);
                    intent.putExtra("sellType", activity.detailBean.getBody().getItem().getSellType());
                    intent.putExtra("sellWay", activity.detailBean.getBody().getItem().getSellWay());
                    intent.putExtra("discountCommon", activity.detailBean.getBody().getItem().getDiscountCommon());
                    intent.putExtra("discountVip", activity.detailBean.getBody().getItem().getDiscountVip());
                    intent.putExtra("venueCityName", activity.detailBean.getBody().getItem().getVenueCityName());
                    intent.putExtra("venueName", activity.detailBean.getBody().getItem().getVenueName());
                    intent.putExtra("title", activity.detailBean.getBody().getItem().getTitle());
                    activity.startActivity(intent);
                }
            } else {
                activity.showToastT("该戏已下架，无法购买");
            }
        }
    }
}
