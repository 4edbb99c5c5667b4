/*
 * Runs MGame's three startup steps behind loadingDialog. Each override posts a Runnable to the UI
 * thread. That Runnable calls MActivityUtils.doProgressAsync with this activity, the dialog and a
 * ProgressCallable. The callable does the step's work, reports progress 100 and then signals the
 * engine's callback. The completion Callback passed alongside is empty. Whatever loadingDialog
 * holds when a step starts is what is passed.
 */
package com.talvovex.aegame.activity;

import android.app.Dialog;

import org.andengine.entity.scene.Scene;
import org.andengine.util.call.Callback;
import org.andengine.util.progress.IProgressListener;
import org.andengine.util.progress.ProgressCallable;

/**
 * Show a progress dialog while loading game
 */
public abstract class MAsyncGame extends MGame {

	protected Dialog loadingDialog;

	// ===========================================================
	// Create Loading ... resource
	// ===========================================================

	@Override
	public void onCreateResources(
			final OnCreateResourcesCallback pOnCreateResourcesCallback)
			throws Exception {
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {

				MActivityUtils.doProgressAsync(MAsyncGame.this, loadingDialog,
						new ProgressCallable<Void>() {
							@Override
							public Void call(IProgressListener pProgressListener)
									throws Exception {

								// The engine is told resources are finished only after
								// onLoadResources returns inside the callable, not when the
								// Runnable ends.
								onLoadResources();
								pProgressListener.onProgressChanged(100);
								pOnCreateResourcesCallback
										.onCreateResourcesFinished();

								return null;
							}

						}, new Callback<Void>() {

							@Override
							public void onCallback(Void pCallbackValue) {
							}

						}, null);

			}
		});

	}

	@Override
	public void onCreateScene(final OnCreateSceneCallback pOnCreateSceneCallback)
			throws Exception {

		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {

				MActivityUtils.doProgressAsync(MAsyncGame.this, loadingDialog,
						new ProgressCallable<Void>() {
							@Override
							public Void call(IProgressListener pProgressListener)
									throws Exception {

								// Calls MGame.onLoadScene directly, then hands the engine
								// mMainScene as loadGameScene left it.
								MAsyncGame.super.onLoadScene();
								pProgressListener.onProgressChanged(100);
								pOnCreateSceneCallback
										.onCreateSceneFinished(mMainScene);

								return null;
							}

						}, new Callback<Void>() {

							@Override
							public void onCallback(Void pCallbackValue) {
							}

						}, null);

			}
		});

	}

	@Override
	public void onPopulateScene(Scene pScene,
			final OnPopulateSceneCallback pOnPopulateSceneCallback)
			throws Exception {

		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {

				MActivityUtils.doProgressAsync(MAsyncGame.this, loadingDialog,
						new ProgressCallable<Void>() {
							@Override
							public Void call(IProgressListener pProgressListener)
									throws Exception {

								// There is no population work here: progress is reported and the
								// step finishes at once.
								pProgressListener.onProgressChanged(100);
								pOnPopulateSceneCallback
										.onPopulateSceneFinished();

								return null;
							}

						}, new Callback<Void>() {

							@Override
							public void onCallback(Void pCallbackValue) {
							}

						}, null);

			}
		});

	}
}
