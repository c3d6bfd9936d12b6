/*
 * Click handler that finishes the star list screen and returns the user to the previous screen.
 */
package com.pellevel.youxiclient.module.find;

import android.view.View;

class VStarBackClick implements View.OnClickListener
{
    final VStarActivity activity;

    VStarBackClick( VStarActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onClick( View view )
    {
        activity.finish();
    }

}
