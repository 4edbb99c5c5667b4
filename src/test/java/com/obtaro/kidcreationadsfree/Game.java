package com.obtaro.kidcreationadsfree;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.time.Duration;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Starts GameActivity as a phone would and acts on it as a user: touches in camera coordinates, time passing. */
public class Game {
	public final ActivityController<GameActivity> controller;
	public final GameActivity activity;

	public Game() {
		controller = Robolectric.buildActivity(GameActivity.class).create().start().resume().visible();
		activity = controller.get();
		final long deadline = System.currentTimeMillis() + 30000;
		while (!activity.getEngine().isRunning()) {
			assertTrue("the game never came up", System.currentTimeMillis() < deadline);
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	public Scene scene() {
		return activity.getEngine().getScene();
	}

	public HUD hud() {
		return activity.getEngine().getCamera().getHUD();
	}

	/** The layer that holds the stickers and texts. */
	public IEntity objects() {
		return scene().getChild(1);
	}

	/** A private field of GameActivity, where the scene graph doesn't show it. */
	@SuppressWarnings("unchecked")
	public <T> T field(String name) {
		try {
			Field field = GameActivity.class.getDeclaredField(name);
			field.setAccessible(true);
			return (T) field.get(activity);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	public View view() {
		return ((ViewGroup) activity.findViewById(R.id.game_id)).getChildAt(0);
	}

	/** Lets the engine run for the given seconds. */
	public void run(float seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	/** A touch at camera coordinates, handed to the game view as the screen would. */
	public void touch(int action, float x, float y) {
		final View view = view();
		final MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action,
				x * view.getWidth() / activity.CAMERA_WIDTH, y * view.getHeight() / activity.CAMERA_HEIGHT, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	public void drag(float x1, float y1, float x2, float y2) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		touch(MotionEvent.ACTION_MOVE, x2, y2);
		touch(MotionEvent.ACTION_UP, x2, y2);
		run(0.1f);
	}

	/** Down and up at one point, then time for the buttons' 0.3 s press delay. */
	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		run(0.5f);
	}
}
