/*
 * Supplies MGame's camera: one Camera at the origin, sized CAMERA_WIDTH by CAMERA_HEIGHT, made on
 * first call and reused after that.
 */
package com.talvovex.aegame.activity;

import org.andengine.engine.camera.Camera;

public abstract class SMGame extends MGame {

	// ===========================================================
	// Fields
	// ===========================================================
	public Camera mCamera;

	@Override
	public Camera getCamera() {
		if (mCamera == null) {
			mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		}
		return mCamera;
	}
}
