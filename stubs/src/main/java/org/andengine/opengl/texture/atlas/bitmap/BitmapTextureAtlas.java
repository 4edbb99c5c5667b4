/* Stand-in for AndEngine's BitmapTextureAtlas (the engine can't be had here): a texture of a size holding
 * sources at positions; its bitmap is built from them when asked, since nothing is uploaded to a GPU. */
package org.andengine.opengl.texture.atlas.bitmap;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.util.ArrayList;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

public class BitmapTextureAtlas {
	private final int mWidth, mHeight;
	private final ArrayList<IBitmapTextureAtlasSource> mSources = new ArrayList<IBitmapTextureAtlasSource>();
	private final ArrayList<int[]> mPositions = new ArrayList<int[]>();

	public BitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth, final int pHeight,
			final TextureOptions pTextureOptions) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public int getWidth() { return mWidth; }
	public int getHeight() { return mHeight; }

	/** There is no GPU to upload to. */
	public void load() {
	}

	public void addTextureAtlasSource(final IBitmapTextureAtlasSource pSource, final int pX, final int pY) {
		mSources.add(pSource);
		mPositions.add(new int[] { pX, pY });
	}

	public void clearTextureAtlasSources() {
		mSources.clear();
		mPositions.clear();
	}

	/** Each source's bitmap drawn at its position. */
	public Bitmap getBitmap() {
		final Bitmap bitmap = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);
		final Canvas canvas = new Canvas(bitmap);
		for (int i = 0; i < mSources.size(); i++) {
			canvas.drawBitmap(mSources.get(i).onLoadBitmap(Bitmap.Config.ARGB_8888), mPositions.get(i)[0],
					mPositions.get(i)[1], null);
		}
		return bitmap;
	}
}
