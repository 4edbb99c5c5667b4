/* Stand-in for AndEngine's GLState (the engine can't be had here): there is no GL state to change. */
package org.andengine.opengl.util;

public class GLState {
	public void enableDither() {
	}
}
