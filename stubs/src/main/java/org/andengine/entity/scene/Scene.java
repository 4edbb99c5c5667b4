/* Stand-in for AndEngine's Scene (the engine can't be had here): the root of what is shown, with its
 * background, touch areas and a child scene shown over it. */
package org.andengine.entity.scene;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.Background;
import org.andengine.input.touch.TouchEvent;

import android.util.SparseArray;

public class Scene extends Entity {
	private Background mBackground = new Background(0, 0, 0);
	private final ArrayList<ITouchArea> mTouchAreas = new ArrayList<ITouchArea>();
	private boolean mFrontToBack;
	private boolean mBindingOnActionDown;
	private final SparseArray<ITouchArea> mBindings = new SparseArray<ITouchArea>();
	private Scene mChildScene;
	private boolean mChildSceneModalUpdate, mChildSceneModalTouch;

	public Background getBackground() { return mBackground; }
	public void setBackground(final Background pBackground) { mBackground = pBackground; }
	/** Nothing is drawn, so there is no background to leave out. */
	public void setBackgroundEnabled(final boolean pEnabled) {
	}

	public void registerTouchArea(final ITouchArea pTouchArea) {
		mTouchAreas.add(pTouchArea);
	}

	public boolean unregisterTouchArea(final ITouchArea pTouchArea) {
		return mTouchAreas.remove(pTouchArea);
	}

	public void setTouchAreaBindingOnActionDownEnabled(final boolean pEnabled) {
		mBindingOnActionDown = pEnabled;
	}

	/** Areas registered last are asked first. */
	public void setOnAreaTouchTraversalFrontToBack() {
		mFrontToBack = true;
	}

	public Scene getChildScene() { return mChildScene; }
	public boolean hasChildScene() { return mChildScene != null; }

	public void setChildScene(final Scene pChildScene) {
		setChildScene(pChildScene, false, false, false);
	}

	/** Nothing is drawn, so pModalDraw changes nothing. */
	public void setChildScene(final Scene pChildScene, final boolean pModalDraw, final boolean pModalUpdate,
			final boolean pModalTouch) {
		mChildScene = pChildScene;
		mChildSceneModalUpdate = pModalUpdate;
		mChildSceneModalTouch = pModalTouch;
	}

	public void clearChildScene() {
		mChildScene = null;
	}

	/** The scene pauses while a child scene with modal update is shown; the child scene updates after it. */
	@Override
	public void onUpdate(final float pSecondsElapsed) {
		final Scene childScene = mChildScene;
		if (childScene == null || !mChildSceneModalUpdate) {
			super.onUpdate(pSecondsElapsed);
		}
		if (childScene != null) {
			childScene.onUpdate(pSecondsElapsed);
		}
	}

	/**
	 * The child scene is asked first (one with modal touch keeps the touch); then, with binding, the
	 * area that took this pointer's down; then the areas holding the point, until one returns true.
	 */
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		if (mChildScene != null) {
			if (mChildScene.onSceneTouchEvent(pSceneTouchEvent)) {
				return true;
			}
			if (mChildSceneModalTouch) {
				return false;
			}
		}
		final float x = pSceneTouchEvent.getX(), y = pSceneTouchEvent.getY();
		final int pointer = pSceneTouchEvent.getPointerID();
		if (mBindingOnActionDown && !pSceneTouchEvent.isActionDown()) {
			final ITouchArea bound = mBindings.get(pointer);
			if (bound != null) {
				if (!pSceneTouchEvent.isActionMove()) {
					mBindings.remove(pointer);
				}
				if (touchArea(bound, pSceneTouchEvent, x, y)) {
					return true;
				}
			}
		}
		final ArrayList<ITouchArea> areas = new ArrayList<ITouchArea>(mTouchAreas);
		for (int i = 0; i < areas.size(); i++) {
			final ITouchArea area = areas.get(mFrontToBack ? areas.size() - 1 - i : i);
			if (area.contains(x, y) && touchArea(area, pSceneTouchEvent, x, y)) {
				if (mBindingOnActionDown && pSceneTouchEvent.isActionDown()) {
					mBindings.put(pointer, area);
				}
				return true;
			}
		}
		return false;
	}

	private static boolean touchArea(final ITouchArea pArea, final TouchEvent pEvent, final float pX, final float pY) {
		final float[] local = pArea.convertSceneToLocalCoordinates(pX, pY);
		return pArea.onAreaTouched(pEvent, local[0], local[1]);
	}
}
