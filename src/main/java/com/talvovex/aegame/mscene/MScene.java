package com.talvovex.aegame.mscene;

import org.andengine.entity.scene.Scene;

public class MScene {

	/**
	 * Shows child over parent as its child scene. The child takes all of the parent's touches
	 * while shown; with modalUpdate the parent also pauses.
	 */
	public static void showScene(Scene parent, Scene child, boolean modalUpdate) {
		parent.setChildScene(child, false, modalUpdate, true);
	}
}
