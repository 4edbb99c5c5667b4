/* Stand-in for AndEngine's IBitmapTextureAtlasSource (the engine can't be had here): what gives an atlas a bitmap. */
package org.andengine.opengl.texture.atlas.bitmap.source;

import android.graphics.Bitmap;

public interface IBitmapTextureAtlasSource {
	int getTextureWidth();

	int getTextureHeight();

	Bitmap onLoadBitmap(Bitmap.Config pBitmapConfig);
}
