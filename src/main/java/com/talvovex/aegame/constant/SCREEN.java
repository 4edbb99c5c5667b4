package com.talvovex.aegame.constant;

public class SCREEN {

	// Dev game in portrait mode by default

	public static final int BASE_LANDSCAPE_WIDTH = 720;
	public static final int BASE_LANDSCAPE_HEIGHT = 480;

	public static final int BASE_PORTRAIL_WIDTH = 480;
	public static final int BASE_PORTRAIL_HEIGHT = 720;

	/**
	 * Zero until MGame.setInitInfo copies the camera size.
	 */
	public static int WIDTH = 0;
	public static int HEIGHT = 0;
}
