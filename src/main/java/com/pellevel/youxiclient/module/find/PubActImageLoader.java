/*
 * Loads the selected photos in the background. It walks PhotoSelection.selectedPaths from
 * loadedCount onward, decodes each path into a bitmap, appends it to the shared bitmaps list and
 * saves a copy. After each photo it posts a message to the publish screen's handler. loadedCount
 * is the shared cursor, so a later run resumes where the previous one stopped.
 */
package com.pellevel.youxiclient.module.find;

import android.graphics.Bitmap;
import android.os.Message;

import com.pellevel.youxiclient.module.SendActivity.ImageFileUtils;
import com.pellevel.youxiclient.module.SendActivity.PhotoSelection;

import java.io.IOException;

class PubActImageLoader implements Runnable
{
    final PubActActivity activity;

    PubActImageLoader( PubActActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        // The loop runs until every path has a bitmap. For example, four paths with loadedCount 2
        // load indices 2 and 3.
        while( PhotoSelection.selectedPaths.size() != 0 && PhotoSelection.loadedCount != PhotoSelection.selectedPaths.size() ) 
        {
            try
            {
                String s = PhotoSelection.selectedPaths.get( PhotoSelection.loadedCount );
                System.out.println( s );
                Bitmap bitmap = PhotoSelection.loadBitmap( s );
                PhotoSelection.bitmaps.add( bitmap );
                // The saved copy is named after the path's base name without its extension, so
                // "/photos/a1.jpg" gives "a1".
                ImageFileUtils.saveBitmap( bitmap, ( new StringBuilder() ).append( "" ).append( s.substring( s.lastIndexOf( "/" ) + 1, s.lastIndexOf( "." ) ) ).toString() );
                // The cursor moves forward only after the load and the save both return without an
                // exception.
                PhotoSelection.loadedCount = PhotoSelection.loadedCount + 1;
                Message message = new Message();
                message.what = 1;
                activity.handler.sendMessage( message );
            }
            catch( IOException ioexception )
            {
                ioexception.printStackTrace();
                // An IOException ends the loop without a retry, so the paths after it stay
                // unloaded.
                break;
            }
        }
        Message message1 = new Message();
        message1.what = 1;
        // A final message is posted even when nothing was loaded, so the handler still updates the
        // button state and redraws the grid.
        activity.handler.sendMessage( message1 );
    }
}
