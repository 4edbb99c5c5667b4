/* Stand-in for AndEngine's Sprite (the engine can't be had here): a shape showing a texture region, at the
 * region's size unless given one, flippable. */
package org.andengine.entity.sprite;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Sprite extends RectangularShape {
	private final ITextureRegion mTextureRegion;
	private boolean mFlippedHorizontal, mFlippedVertical;

	public Sprite(final float pX, final float pY, final ITextureRegion pTextureRegion,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pTextureRegion.getWidth(), pTextureRegion.getHeight(), pTextureRegion,
				pVertexBufferObjectManager);
	}

	public Sprite(final float pX, final float pY, final float pWidth, final float pHeight,
			final ITextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pVertexBufferObjectManager);
		mTextureRegion = pTextureRegion;
	}

	public ITextureRegion getTextureRegion() { return mTextureRegion; }
	public boolean isFlippedHorizontal() { return mFlippedHorizontal; }
	/**
	 * Flips are only stored here, where AndEngine's Sprite also updates its texture coordinates.
	 */
	public void setFlippedHorizontal(final boolean pFlipped) { mFlippedHorizontal = pFlipped; }
	public boolean isFlippedVertical() { return mFlippedVertical; }
	public void setFlippedVertical(final boolean pFlipped) { mFlippedVertical = pFlipped; }
}
