/*
 * Applies a frame's size and x/y position to a renderer when run.
 */
package com.dorrevex.internals;

import java.util.concurrent.CountDownLatch;

final class FrameRenderTask implements Runnable {
	private CountDownLatch doneLatch;
	private VideoFrame frame;
	private FrameRenderer renderer;
	
	FrameRenderTask(VideoFrame frame, FrameRenderer renderer, CountDownLatch countDownLatch) {
		this.frame = frame;
		this.renderer = renderer;
		this.doneLatch = countDownLatch;
	}

	public final void run() {
		this.renderer.setSize(this.frame.width, this.frame.height);
		this.renderer.setPosition(this.frame.x, this.frame.y);
		// Counted down last, so a thread awaiting the latch resumes only after both updates.
		this.doneLatch.countDown();
	}
}
