/*
 * Click handler that finishes the opera play screen and returns the user to the screen beneath it.
 */
package com.pellevel.youxiclient.module.find;

import android.view.View;

class OperaPlayBackClick implements View.OnClickListener
{
    final OperaPlayActivity activity;

    OperaPlayBackClick( OperaPlayActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onClick( View view )
    {
        activity.finish();
    }

}
