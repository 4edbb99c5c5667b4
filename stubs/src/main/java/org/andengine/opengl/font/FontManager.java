/* Stand-in for AndEngine's FontManager (the engine can't be had here): there is no GL memory to manage. */
package org.andengine.opengl.font;

public class FontManager {
}
