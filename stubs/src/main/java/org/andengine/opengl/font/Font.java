/* Stand-in for AndEngine's Font (the engine can't be had here): a typeface at a size, measured with a Paint; no glyphs are rendered. */
package org.andengine.opengl.font;

import android.graphics.Paint;
import android.graphics.Typeface;

public class Font implements IFont {
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public Font(final Typeface pTypeface, final float pSize, final int pColor) {
		mPaint.setTypeface(pTypeface);
		mPaint.setTextSize(pSize);
		mPaint.setColor(pColor);
	}

	/** There is no texture to upload. */
	public void load() {
	}

	public float getLineHeight() {
		return mPaint.getFontSpacing();
	}

	public float measureText(final String pText) {
		return mPaint.measureText(pText);
	}
}
