/*
 * Opens a payment confirmation popup for one row of ChargeAdapter, showing that charge's price and
 * handing the confirm button to an OrderPayClickListener that keeps this listener.
 */
package com.pellevel.youxiclient.adapter;

import android.app.Activity;
import android.view.View;

import com.pellevel.youxiclient.util.NumFormatUtils;
import com.pellevel.youxiclient.util.TicOrderPayPopUtils;

class ChargeOrderClickListener implements View.OnClickListener {
    final ChargeAdapter owner;
    final int position;
    ChargeOrderClickListener(ChargeAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The price is divided by 100.0 before it is formatted; for example, 1999 becomes 19.99.
        // The "" + turns the formatted value into a String.
        TicOrderPayPopUtils popUtils = new TicOrderPayPopUtils(owner.context, "" + NumFormatUtils.formatScore(owner.charges.get(position).getChargePrice() / 100.0), true);
        popUtils.setOnCertainBtnClickListener(new OrderPayClickListener(this));
        // owner.context must be an Activity, because the popup is anchored to its window's decor
        // view.
        popUtils.show(((Activity)owner.context).getWindow().getDecorView());
    }
}
