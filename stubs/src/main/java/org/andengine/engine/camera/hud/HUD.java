/* Stand-in for AndEngine's HUD (the engine can't be had here): a scene the camera keeps over the game's scene. */
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.Scene;

public class HUD extends Scene {
}
