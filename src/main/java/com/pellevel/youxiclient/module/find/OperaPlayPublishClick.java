/*
 * Opens the post-writing screen when a user token is present, and the login screen when the token
 * is null or empty.
 */
package com.pellevel.youxiclient.module.find;

import android.content.Intent;
import android.view.View;

import com.pellevel.youxiclient.activity.playcircle.CriticalActivity;
import com.pellevel.youxiclient.module.login.NewLoginActivity;
import com.pellevel.youxiclient.util.Utils;

class OperaPlayPublishClick implements View.OnClickListener
{
    final OperaPlayActivity activity;

    OperaPlayPublishClick( OperaPlayActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onClick( View view )
    {
        // Login is started without waiting for a result, so after logging in the user must tap
        // publish again to reach the editor.
        if( Utils.isNullOrEmpty( Utils.getUsrToken() ) )
        {
            activity.startActivity( new Intent( activity, NewLoginActivity.class ) );
        } else
        {
            activity.startActivity( new Intent( activity, CriticalActivity.class ) );
        }
    }

}
