/* Stand-in for AndEngine's BaseBitmapTextureAtlasSourceDecorator (the engine can't be had here): draws on the
 * bitmap of the source it wraps when that bitmap is loaded. */
package org.andengine.opengl.texture.atlas.bitmap.source.decorator;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

public abstract class BaseBitmapTextureAtlasSourceDecorator implements IBitmapTextureAtlasSource {
	protected final IBitmapTextureAtlasSource mBitmapTextureAtlasSource;
	protected final Paint mPaint = new Paint();

	public BaseBitmapTextureAtlasSourceDecorator(final IBitmapTextureAtlasSource pBitmapTextureAtlasSource) {
		mBitmapTextureAtlasSource = pBitmapTextureAtlasSource;
	}

	protected abstract void onDecorateBitmap(Canvas pCanvas) throws Exception;

	public abstract BaseBitmapTextureAtlasSourceDecorator deepCopy();

	public int getTextureWidth() { return mBitmapTextureAtlasSource.getTextureWidth(); }
	public int getTextureHeight() { return mBitmapTextureAtlasSource.getTextureHeight(); }

	public Bitmap onLoadBitmap(final Bitmap.Config pBitmapConfig) {
		// The loaded bitmap is always copied here, where AndEngine copies it only when it is
		// immutable.
		final Bitmap bitmap = mBitmapTextureAtlasSource.onLoadBitmap(pBitmapConfig).copy(pBitmapConfig, true);
		try {
			onDecorateBitmap(new Canvas(bitmap));
		} catch (final Exception e) {
			throw new IllegalStateException(e);
		}
		return bitmap;
	}
}
