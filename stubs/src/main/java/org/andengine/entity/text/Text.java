/* Stand-in for AndEngine's Text (the engine can't be had here): a shape sized by measuring its text in its font. */
package org.andengine.entity.text;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Text extends RectangularShape {
	private final CharSequence mText;

	public Text(final float pX, final float pY, final IFont pFont, final CharSequence pText,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pFont.measureText(pText.toString()), pFont.getLineHeight(), pVertexBufferObjectManager);
		mText = pText;
	}

	public CharSequence getText() { return mText; }
}
