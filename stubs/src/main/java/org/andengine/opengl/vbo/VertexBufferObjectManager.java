/* Stand-in for AndEngine's VertexBufferObjectManager (the engine can't be had here): there are no GL buffers to manage. */
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
