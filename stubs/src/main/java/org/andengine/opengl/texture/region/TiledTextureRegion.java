/* Stand-in for AndEngine's TiledTextureRegion (the engine can't be had here): a region cut into equal tiles;
 * its size is one tile's. */
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class TiledTextureRegion extends TextureRegion {
	private final int mTileColumns, mTileRows;

	public TiledTextureRegion(final BitmapTextureAtlas pTexture, final float pTextureX, final float pTextureY,
			final float pWidth, final float pHeight, final int pTileColumns, final int pTileRows) {
		super(pTexture, pTextureX, pTextureY, pWidth, pHeight);
		mTileColumns = pTileColumns;
		mTileRows = pTileRows;
	}

	public float getWidth() { return super.getWidth() / mTileColumns; }
	public float getHeight() { return super.getHeight() / mTileRows; }
}
