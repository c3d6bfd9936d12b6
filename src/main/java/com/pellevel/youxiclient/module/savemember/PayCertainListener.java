/*
 * Receives the confirm tap from the payment popup that PayClickListener opens. Through that
 * listener's activity, it asks MemberActivity to create the member order with the entered password
 * and the current user token.
 */
package com.pellevel.youxiclient.module.savemember;

import com.pellevel.youxiclient.util.TicOrderPayPopUtils;
import com.pellevel.youxiclient.util.Utils;

class PayCertainListener implements TicOrderPayPopUtils.OnCertainBtnClickListener {
    private final PayClickListener owner;

    PayCertainListener(PayClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onCertainClick(int payType, String password) {
        owner.activity.createVipOrder(password, Utils.getUsrToken());
    }

    @Override
    public void onCloseClick() {

    }
}
