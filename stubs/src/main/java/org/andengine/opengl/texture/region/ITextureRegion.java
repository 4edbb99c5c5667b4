/* Stand-in for AndEngine's ITextureRegion (the engine can't be had here). */
package org.andengine.opengl.texture.region;

public interface ITextureRegion {
	float getWidth();

	float getHeight();
}
