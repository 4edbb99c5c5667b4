/* Stand-in for AndEngine's TextureManager (the engine can't be had here): there is no GL memory to manage. */
package org.andengine.opengl.texture;

public class TextureManager {
}
