/*
 * Copies the shared photo selection into the publish screen whenever a message with what set to 1
 * arrives. It then decides whether the publish button is enabled and redraws the photo grid.
 * PubActImageLoader posts these messages as each photo finishes loading. Because it is built with
 * the default constructor, messages are handled on the Looper of the thread that created it.
 */
package com.pellevel.youxiclient.module.find;

import android.os.Handler;
import android.os.Message;

import com.pellevel.youxiclient.module.SendActivity.PhotoSelection;

class PubActHandler extends Handler
{
    final PubActActivity activity;

    PubActHandler( PubActActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void handleMessage( Message message )
    {
        switch( message.what )
        {
        default:
            break;

        case 1:
            // Both lists are cleared and refilled from PhotoSelection rather than appended to, so
            // repeated messages never duplicate entries.
            activity.bitmaps.clear();
            activity.bitmaps.addAll( PhotoSelection.bitmaps );
            activity.paths.clear();
            activity.paths.addAll( PhotoSelection.selectedPaths );
            // publishing is allowed once every selected photo is loaded, with at least one photo or
            // some text
            if( activity.paths.size() > activity.bitmaps.size() )
            {
                // For example, three paths with two loaded bitmaps keep the button disabled, and
                // the third bitmap enables it. With no photos at all, non-empty text decides.
                activity.rightView.setEnabled( false );
            } else
            if( activity.paths.size() > 0 )
            {
                activity.rightView.setEnabled( true );
            } else
            if( activity.contentEdit.getText() != null && !activity.contentEdit.getText().toString().equals( "" ) )
            {
                activity.rightView.setEnabled( true );
            } else
            {
                activity.rightView.setEnabled( false );
            }
            activity.photoAdapter.notifyDataSetChanged();
            break;
        }
        // Messages with any other code only reach the base handler.
        super.handleMessage( message );
    }

}
