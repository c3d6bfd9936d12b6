/*
 * Click handler that finishes the publish screen, returning the user to the screen below it.
 */
package com.pellevel.youxiclient.module.find;

import android.view.View;

class PubActBackClick implements View.OnClickListener
{
    final PubActActivity activity;

    PubActBackClick( PubActActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onClick( View view )
    {
        activity.finish();
    }

}
