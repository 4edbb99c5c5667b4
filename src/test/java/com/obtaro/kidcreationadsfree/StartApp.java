package com.obtaro.kidcreationadsfree;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's start: GameActivity under Robolectric, its host here. Run with: mvn -B -q test -Dtest=StartApp */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() {
		Game game = new Game();
		System.out.println("The game is up: its scene runs on the engine, seen by a " + game.activity.CAMERA_WIDTH
				+ "x" + game.activity.CAMERA_HEIGHT + " camera.");
	}
}
