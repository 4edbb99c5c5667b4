package com.talvovex.aegame.activity;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;

import org.andengine.util.call.Callback;
import org.andengine.util.progress.IProgressListener;
import org.andengine.util.progress.ProgressCallable;

public class MActivityUtils {

	/**
	 * Shows the dialog (when there is one) and runs the callable on a new thread. Back on the UI
	 * thread the dialog is dismissed, then the result goes to pCallback, or the exception to
	 * pExceptionCallback, which may be null.
	 */
	public static <T> void doProgressAsync(final Activity activity,
			final Dialog dialog, final ProgressCallable<T> pCallable,
			final Callback<T> pCallback,
			final Callback<Exception> pExceptionCallback) {
		if (dialog != null) {
			dialog.show();
		}
		final IProgressListener listener = new IProgressListener() {
			@Override
			public void onProgressChanged(int pProgress) {
			}
		};
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					final T result = pCallable.call(listener);
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							dismiss(dialog);
							pCallback.onCallback(result);
						}
					});
				} catch (final Exception e) {
					Log.e("MActivityUtils", "Progress task failed", e);
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							dismiss(dialog);
							if (pExceptionCallback != null) {
								pExceptionCallback.onCallback(e);
							}
						}
					});
				}
			}
		}).start();
	}

	private static void dismiss(Dialog dialog) {
		if (dialog != null) {
			dialog.dismiss();
		}
	}
}
