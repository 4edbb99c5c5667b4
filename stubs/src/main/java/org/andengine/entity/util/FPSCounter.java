/* Stand-in for AndEngine's FPSCounter (the engine can't be had here): counts the engine's updates per second. */
package org.andengine.entity.util;

import org.andengine.engine.handler.IUpdateHandler;

public class FPSCounter implements IUpdateHandler {
	private float mSecondsElapsed;
	private int mFrames;

	public void onUpdate(final float pSecondsElapsed) {
		mFrames++;
		mSecondsElapsed += pSecondsElapsed;
	}

	public void reset() {
		mFrames = 0;
		mSecondsElapsed = 0;
	}

	public float getFPS() {
		return mFrames / mSecondsElapsed;
	}
}
