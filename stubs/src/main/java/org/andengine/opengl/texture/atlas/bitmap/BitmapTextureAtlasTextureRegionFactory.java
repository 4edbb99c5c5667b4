/* Stand-in for AndEngine's BitmapTextureAtlasTextureRegionFactory (the engine can't be had here): regions from
 * assets (a PNG at its own size; a missing asset fails) and from sources, placed on an atlas. */
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class BitmapTextureAtlasTextureRegionFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static TextureRegion createFromAsset(final BitmapTextureAtlas pAtlas, final Context pContext,
			final String pAssetPath, final int pTextureX, final int pTextureY) {
		return createFromSource(pAtlas, new AssetSource(pContext, sAssetBasePath + pAssetPath), pTextureX, pTextureY);
	}

	public static TiledTextureRegion createTiledFromAsset(final BitmapTextureAtlas pAtlas, final Context pContext,
			final String pAssetPath, final int pTextureX, final int pTextureY, final int pTileColumns,
			final int pTileRows) {
		final AssetSource source = new AssetSource(pContext, sAssetBasePath + pAssetPath);
		pAtlas.addTextureAtlasSource(source, pTextureX, pTextureY);
		return new TiledTextureRegion(pAtlas, pTextureX, pTextureY, source.getTextureWidth(),
				source.getTextureHeight(), pTileColumns, pTileRows);
	}

	public static TextureRegion createFromSource(final BitmapTextureAtlas pAtlas,
			final IBitmapTextureAtlasSource pSource, final int pTextureX, final int pTextureY) {
		// The atlas does not check that the source fits inside it here, where AndEngine's atlas
		// throws IllegalArgumentException for a source placed outside its bounds.
		pAtlas.addTextureAtlasSource(pSource, pTextureX, pTextureY);
		return new TextureRegion(pAtlas, pTextureX, pTextureY, pSource.getTextureWidth(), pSource.getTextureHeight());
	}

	/** An image asset, sized from its header when made. */
	private static class AssetSource implements IBitmapTextureAtlasSource {
		private final Context mContext;
		private final String mAssetPath;
		private final int mWidth, mHeight;

		AssetSource(final Context pContext, final String pAssetPath) {
			mContext = pContext;
			mAssetPath = pAssetPath;
			final BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			decode(options);
			mWidth = options.outWidth;
			mHeight = options.outHeight;
		}

		public int getTextureWidth() { return mWidth; }
		public int getTextureHeight() { return mHeight; }

		public Bitmap onLoadBitmap(final Bitmap.Config pBitmapConfig) {
			final BitmapFactory.Options options = new BitmapFactory.Options();
			options.inPreferredConfig = pBitmapConfig;
			return decode(options);
		}

		private Bitmap decode(final BitmapFactory.Options pOptions) {
			try (InputStream in = mContext.getAssets().open(mAssetPath)) {
				return BitmapFactory.decodeStream(in, null, pOptions);
			} catch (final IOException e) {
				// A missing or unreadable asset throws here, both when sizing and when loading,
				// where AndEngine's asset source logs the error instead.
				throw new IllegalArgumentException("Failed loading asset: " + mAssetPath, e);
			}
		}
	}
}
