/*
 * Click listener whose handler does nothing, so a view it is set on takes clicks without any
 * effect.
 */
package com.pellevel.youxiclient.module.login;

import android.view.View;

class NewForgetPswNoopClickListener implements View.OnClickListener {
    final NewForgetPswActivity activity;

    NewForgetPswNoopClickListener(NewForgetPswActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

    }
}
