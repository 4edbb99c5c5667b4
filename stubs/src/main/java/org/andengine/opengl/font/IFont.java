/* Stand-in for AndEngine's IFont (the engine can't be had here): what Text needs to size itself. */
package org.andengine.opengl.font;

public interface IFont {
	float getLineHeight();

	float measureText(String pText);
}
