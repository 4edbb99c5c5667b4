/* Stand-in for AndEngine's ScreenCapture (nothing is rendered here): writes a blank PNG of the size asked. */
package org.andengine.entity.util;

import android.graphics.Bitmap;

import java.io.FileOutputStream;

import org.andengine.entity.Entity;

public class ScreenCapture extends Entity {

	public interface IScreenCaptureCallback {
		void onScreenCaptured(String pFilePath);

		void onScreenCaptureFailed(String pFilePath, Exception pException);
	}

	public void capture(final int pWidth, final int pHeight, final String pFilePath,
			final IScreenCaptureCallback pCallback) {
		// Writes a transparent PNG and calls back at once, where AndEngine saves the next rendered
		// frame.
		try (FileOutputStream out = new FileOutputStream(pFilePath)) {
			Bitmap.createBitmap(pWidth, pHeight, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (final Exception e) {
			pCallback.onScreenCaptureFailed(pFilePath, e);
			return;
		}
		pCallback.onScreenCaptured(pFilePath);
	}
}
