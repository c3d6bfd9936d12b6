package com.dorrevex.live;

import android.content.Context;
import android.opengl.GLSurfaceView;

import com.dorrevex.internals.VideoFrame;
import com.dorrevex.internals.VideoSizeListener;

public class VideoView extends GLSurfaceView{
	private VideoSizeListener sizeListener = null;
	private VideoFrame renderer = null;

    private int videoWidth = 0;
    private int videoHeight = 0;

	public VideoView(Context context) {
		super(context);
	}
	
	/**
	 * Set the video size and notify the size listener when the size changes
	 * or is set for the first time.
	 * @param width the video width
	 * @param height the video height
	 */
	public final void setVideoSize(int width, int height) {
		// Tells the listener whether this view shows local or remote video.
		boolean isLocalVideo = this instanceof LocalVideoView;
		
		boolean sizeChanged = false;
		// Until a positive dimension is stored, every call notifies the listener with the last
		// flag true. For example, repeated calls with 0x0 keep notifying.
		if(videoWidth <= 0 && videoHeight <= 0){
			sizeChanged = true;
		}
		
		if(sizeChanged || videoWidth != width || videoHeight != height){
			videoWidth = width;
			videoHeight = height;
			
			// sizeListener is not null-checked, so it must be set before the first call.
			sizeListener.onVideoSizeChanged(videoWidth, videoHeight, isLocalVideo, sizeChanged);
		}		
	}
	
	/**
	 * Set the VideoSizeListener notified of video size changes of this VideoView.
	 * @param sizeListener the size listener to associate to the video view
	 */
	public final void setVideoSizeListener(VideoSizeListener sizeListener) {
		this.sizeListener = sizeListener;
	}
	
	public int getVideoHeight() {
        return videoHeight;
    }

    public int getVideoWidth() {
        return videoWidth;
    }
    
    @Override
    protected void onSizeChanged(int xnew, int ynew, int xold, int yold) {
        super.onSizeChanged(xnew, ynew, xold, yold);
        // setRenderer must be called before the view is laid out. The GL argument is passed as
        // null.
        renderer.onSurfaceChanged(null, xnew, ynew);
    }
    
    @Override
    public void setRenderer(Renderer renderer) {
        super.setRenderer(renderer);
        // Any renderer that is not a VideoFrame fails this cast with a ClassCastException.
        this.renderer = (VideoFrame)renderer;
    }
    
}
