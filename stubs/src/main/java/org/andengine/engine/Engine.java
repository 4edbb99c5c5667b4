/* Stand-in for AndEngine's Engine (the engine can't be had here): while started it updates about 60 times a
 * second on the main looper (queued update-thread work, update handlers, the scene, then the camera's HUD)
 * and turns the view's touches into camera coordinates for the HUD, then the scene. Nothing is rendered. */
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;

public class Engine {
	private static final long UPDATE_INTERVAL_MS = 16;

	private final EngineOptions mEngineOptions;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final ArrayList<Runnable> mUpdateThreadQueue = new ArrayList<Runnable>();
	private Scene mScene;
	private boolean mRunning;
	private long mLastUpdate;

	private final Runnable mTick = new Runnable() {
		@Override
		public void run() {
			final long now = SystemClock.uptimeMillis();
			onUpdate((now - mLastUpdate) / 1000f);
			mLastUpdate = now;
			if (mRunning) {
				mHandler.postDelayed(this, UPDATE_INTERVAL_MS);
			}
		}
	};

	public Engine(final EngineOptions pEngineOptions) {
		mEngineOptions = pEngineOptions;
	}

	public EngineOptions getEngineOptions() { return mEngineOptions; }
	public Camera getCamera() { return mEngineOptions.getCamera(); }
	public Scene getScene() { return mScene; }
	public void setScene(final Scene pScene) { mScene = pScene; }
	public boolean isRunning() { return mRunning; }

	public synchronized void start() {
		if (!mRunning) {
			mRunning = true;
			mLastUpdate = SystemClock.uptimeMillis();
			mHandler.postDelayed(mTick, UPDATE_INTERVAL_MS);
		}
	}

	public synchronized void stop() {
		mRunning = false;
		mHandler.removeCallbacks(mTick);
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	/** Runs the Runnable at the start of the next update. */
	public void runOnUpdateThread(final Runnable pRunnable) {
		synchronized (mUpdateThreadQueue) {
			mUpdateThreadQueue.add(pRunnable);
		}
	}

	public void onUpdate(final float pSecondsElapsed) {
		final ArrayList<Runnable> queued;
		synchronized (mUpdateThreadQueue) {
			queued = new ArrayList<Runnable>(mUpdateThreadQueue);
			mUpdateThreadQueue.clear();
		}
		for (final Runnable runnable : queued) {
			runnable.run();
		}
		for (final IUpdateHandler updateHandler : mUpdateHandlers) {
			updateHandler.onUpdate(pSecondsElapsed);
		}
		if (mScene != null) {
			mScene.onUpdate(pSecondsElapsed);
		}
		getCamera().onUpdate(pSecondsElapsed);
	}

	/** A touch on the view, in its pixels, goes to the HUD and, if the HUD leaves it, to the scene. */
	public boolean onTouch(final View pView, final MotionEvent pEvent) {
		if (mScene == null) {
			return false;
		}
		final Camera camera = getCamera();
		final int index = pEvent.getActionIndex();
		final TouchEvent touchEvent = new TouchEvent(
				camera.getXMin() + pEvent.getX(index) * camera.getWidth() / pView.getWidth(),
				camera.getYMin() + pEvent.getY(index) * camera.getHeight() / pView.getHeight(),
				pEvent.getActionMasked(), pEvent.getPointerId(index));
		final HUD hud = camera.getHUD();
		if (hud == null || !hud.onSceneTouchEvent(touchEvent)) {
			mScene.onSceneTouchEvent(touchEvent);
		}
		return true;
	}
}
