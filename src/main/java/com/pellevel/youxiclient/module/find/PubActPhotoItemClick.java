/*
 * Routes taps in the publish screen's photo grid. The cell just past the last selected photo opens
 * the photo picker; any other cell opens the photo viewer at its position.
 */
package com.pellevel.youxiclient.module.find;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.pellevel.youxiclient.module.SendActivity.PhotoActivity;
import com.pellevel.youxiclient.module.SendActivity.PhotoSelection;
import com.pellevel.youxiclient.module.SendActivity.PhotoSertActivity;

class PubActPhotoItemClick implements AdapterView.OnItemClickListener
{
    final PubActActivity activity;

    PubActPhotoItemClick( PubActActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick( AdapterView<?> adapterview, View view, int i, long l )
    {
        // the item after the last photo is the "add photo" slot
        if( i == PhotoSelection.selectedPaths.size() )
        {
            Intent intent = new Intent( activity, PhotoSertActivity.class );
            activity.startActivity( intent );
        } else
        {
            Intent intent1 = new Intent( activity, PhotoActivity.class );
            // The tapped position goes in as "curItem": tapping the third photo passes 2, so the
            // viewer can start on that photo.
            intent1.putExtra( "curItem", i );
            activity.startActivity( intent1 );
        }
    }
}
