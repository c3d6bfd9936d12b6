/*
 * Runs on a background thread started by PublishGridAdapter. It decodes each selected path that
 * has no bitmap yet into PhotoSelection.bitmaps and also saves it through ImageFileUtils under the
 * file's base name. After each image, and once more at the end, it sends message 1 to the
 * adapter's handler so the grid is updated on the UI thread.
 */
package com.pellevel.youxiclient.module.SendActivity;

import android.graphics.Bitmap;
import android.os.Message;

import java.io.IOException;

/** 
 * @ClassName: LoadBitmapRunnable
 */
 class LoadBitmapRunnable implements Runnable {
	/**
	 * Decodes paths from PhotoSelection.loadedCount up to selectedPaths.size(), appending bitmaps in
	 * path order.
	 */
	final PublishedActivity.PublishGridAdapter adapter;

	LoadBitmapRunnable(PublishedActivity.PublishGridAdapter adapter){		
		this.adapter = adapter;
	}
		
	@Override
	public void run() {
		// loadedCount advances only after a successful decode and save.
		while( PhotoSelection.loadedCount!=PhotoSelection.selectedPaths.size()){
			try{
				String path = PhotoSelection.selectedPaths.get(PhotoSelection.loadedCount);
				System.out.println(path);
				Bitmap bmp = PhotoSelection.loadBitmap(path);																
				
				// Takes the name between the last "/" and the last ".": "/sdcard/DCIM/a.jpg" gives
				// "a".
				String temp = "" + path.substring(path.lastIndexOf("/") + 1,
						path.lastIndexOf("."));				
				ImageFileUtils.saveBitmap(bmp, temp);	
				PhotoSelection.bitmaps.add(bmp);
				PhotoSelection.loadedCount++;
				Message message = new Message();
				message.what = 1;
				adapter.handler.sendMessage(message);		
			} catch(IOException e){
				e.printStackTrace();
				// An I/O failure stops the loop and leaves loadedCount at the failed path, so a
				// later run starts again at that path.
				break;
			}							
		}
		
		// This final message guarantees one refresh even when no path was pending.
		Message message = new Message();
		message.what = 1;
		adapter.handler.sendMessage(message);
	};
	
}
