/*
 * Submits the trimmed post text from the publish screen, but only when NetUtil reports a
 * connection. Otherwise the tap does nothing.
 */
package com.pellevel.youxiclient.module.find;

import android.view.View;

import com.pellevel.youxiclient.util.NetUtil;

class PubActSubmitClick implements View.OnClickListener
{
    final PubActActivity activity;

    PubActSubmitClick( PubActActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onClick( View view )
    {
        if( NetUtil.hasNet( activity ) )
        {
            activity.submitContent( activity.contentEdit.getText().toString().trim() );
        }
    }

}
