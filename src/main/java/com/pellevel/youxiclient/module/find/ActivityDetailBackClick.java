/*
 * Click handler that closes the detail screen by finishing its owning activity, which returns the
 * user to the screen below it.
 */
package com.pellevel.youxiclient.module.find;

import android.view.View;

class ActivityDetailBackClick implements View.OnClickListener
{
    final ActivityDetailActivity activity;

    ActivityDetailBackClick( ActivityDetailActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onClick( View view )
    {
        activity.finish();
    }

}
