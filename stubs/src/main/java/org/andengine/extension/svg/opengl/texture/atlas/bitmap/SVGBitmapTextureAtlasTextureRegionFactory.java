/* Stand-in for AndEngine's SVG extension (no SVG renderer is rebuilt here): opens the SVG asset, so a missing
 * one fails, and places a clear region of the size asked on the atlas. */
package org.andengine.extension.svg.opengl.texture.atlas.bitmap;

import android.content.Context;

import java.io.IOException;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.source.EmptyBitmapTextureAtlasSource;
import org.andengine.opengl.texture.region.TextureRegion;

public class SVGBitmapTextureAtlasTextureRegionFactory {
	public static TextureRegion createFromAsset(final BitmapTextureAtlas pAtlas, final Context pContext,
			final String pAssetPath, final int pWidth, final int pHeight, final int pTextureX, final int pTextureY) {
		try {
			pContext.getAssets().open(pAssetPath).close();
		} catch (final IOException e) {
			throw new IllegalArgumentException("Failed loading SVG asset: " + pAssetPath, e);
		}
		return BitmapTextureAtlasTextureRegionFactory.createFromSource(pAtlas,
				new EmptyBitmapTextureAtlasSource(pWidth, pHeight), pTextureX, pTextureY);
	}
}
