/*
 * Runs AnLive.doStart on the wrapped live instance, on whichever thread executes this Runnable.
 */
package com.dorrevex.internals;

import com.dorrevex.live.AnLive;

public final class LiveStartTask implements Runnable {
	private AnLive live;

	public LiveStartTask(AnLive live) {
		this.live = live;
	}

	public final void run() {
		AnLive.doStart(live);
	}
}
