package com.talvovex.aegame.activity;

import org.andengine.engine.camera.Camera;

/**
 * Hooks MGame calls: setConfig during onCreate, getCamera for the engine options, and the load
 * methods while resources and scenes are created.
 */
public interface IGame {

	/**
	 * Set initial configuration for the game.<br>
	 * For example: screen width/height, full screen, set padding for ads,...
	 */
	public void setConfig();

	/**
	 * Create the camera for the game.
	 */
	public Camera getCamera();

	/**
	 * Loads all graphic resources needed in the game.
	 */
	public void loadGraphics();

	/**
	 * Loads all fonts needed in the game.
	 */
	public void loadFonts();

	/**
	 * Loads all sound resources needed in the game.
	 */
	public void loadSounds();

	/**
	 * Loads game scenes.
	 */
	public void loadGameScene();

	/**
	 * Quit game
	 */
	public void quitGame();
}
