/* Stand-in for AndEngine's Entity (the engine can't be had here): a node with children, transform,
 * colour, visibility and modifiers, updated by the stand-in engine. It draws nothing. */
package org.andengine.entity;

import java.util.ArrayList;
import java.util.Collections;

import org.andengine.entity.modifier.IEntityModifier;

public class Entity implements IEntity {

	protected float mX, mY;
	protected float mRotation, mRotationCenterX, mRotationCenterY;
	protected float mScaleX = 1, mScaleY = 1, mScaleCenterX, mScaleCenterY;
	protected float mRed = 1, mGreen = 1, mBlue = 1, mAlpha = 1;
	protected boolean mVisible = true;
	protected boolean mIgnoreUpdate;
	private int mZIndex;
	private Object mUserData;
	private IEntity mParent;
	private final ArrayList<IEntity> mChildren = new ArrayList<IEntity>();
	private final ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();

	public Entity() {
	}

	public Entity(final float pX, final float pY) {
		mX = pX;
		mY = pY;
	}

	public float getX() { return mX; }
	public float getY() { return mY; }
	public void setX(final float pX) { mX = pX; }
	public void setY(final float pY) { mY = pY; }

	public void setPosition(final float pX, final float pY) {
		mX = pX;
		mY = pY;
	}

	public float getScaleX() { return mScaleX; }
	public float getScaleY() { return mScaleY; }
	public void setScaleX(final float pScaleX) { mScaleX = pScaleX; }
	public void setScaleY(final float pScaleY) { mScaleY = pScaleY; }
	public void setScale(final float pScale) { setScale(pScale, pScale); }

	public void setScale(final float pScaleX, final float pScaleY) {
		mScaleX = pScaleX;
		mScaleY = pScaleY;
	}

	public void setScaleCenter(final float pX, final float pY) {
		mScaleCenterX = pX;
		mScaleCenterY = pY;
	}

	public float getRotation() { return mRotation; }
	public void setRotation(final float pRotation) { mRotation = pRotation; }

	public void setRotationCenter(final float pX, final float pY) {
		mRotationCenterX = pX;
		mRotationCenterY = pY;
	}

	public int getZIndex() { return mZIndex; }
	public void setZIndex(final int pZIndex) { mZIndex = pZIndex; }
	public boolean isVisible() { return mVisible; }
	public void setVisible(final boolean pVisible) { mVisible = pVisible; }
	public void setIgnoreUpdate(final boolean pIgnoreUpdate) { mIgnoreUpdate = pIgnoreUpdate; }
	public Object getUserData() { return mUserData; }
	public void setUserData(final Object pUserData) { mUserData = pUserData; }

	public void setColor(final float pRed, final float pGreen, final float pBlue) {
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
	}

	public float getRed() { return mRed; }
	public float getGreen() { return mGreen; }
	public void setAlpha(final float pAlpha) { mAlpha = pAlpha; }

	/** Back to shown, updated, unscaled, unrotated, white and opaque, with no modifiers. */
	public void reset() {
		mVisible = true;
		mIgnoreUpdate = false;
		mRotation = 0;
		mScaleX = mScaleY = 1;
		mRed = mGreen = mBlue = mAlpha = 1;
		// AndEngine's reset resets its modifiers and also resets every child; this stub throws the
		// modifiers away and leaves the children as they are.
		clearEntityModifiers();
	}

	public IEntity getParent() { return mParent; }
	public int getChildCount() { return mChildren.size(); }
	public IEntity getChild(final int pIndex) { return mChildren.get(pIndex); }

	public void attachChild(final IEntity pEntity) {
		// Unlike AndEngine, which throws an IllegalStateException when the entity already has a
		// parent, this stub attaches it anyway, so an entity can end up in two child lists.
		mChildren.add(pEntity);
		((Entity) pEntity).mParent = this;
	}

	public boolean detachChild(final IEntity pEntity) {
		if (!mChildren.remove(pEntity)) {
			return false;
		}
		((Entity) pEntity).mParent = null;
		return true;
	}

	/** Orders the children by z-index; equal ones keep their attach order. */
	public void sortChildren() {
		Collections.sort(mChildren, (a, b) -> Integer.compare(a.getZIndex(), b.getZIndex()));
	}

	public void registerEntityModifier(final IEntityModifier pEntityModifier) {
		mEntityModifiers.add(pEntityModifier);
	}

	public void clearEntityModifiers() {
		mEntityModifiers.clear();
	}

	public void onUpdate(final float pSecondsElapsed) {
		if (!mIgnoreUpdate) {
			onManagedUpdate(pSecondsElapsed);
		}
	}

	/** Runs the modifiers, dropping finished ones, then updates the children. Listeners may change both lists. */
	protected void onManagedUpdate(final float pSecondsElapsed) {
		for (final IEntityModifier modifier : new ArrayList<IEntityModifier>(mEntityModifiers)) {
			modifier.onUpdate(pSecondsElapsed, this);
			if (modifier.isFinished()) {
				mEntityModifiers.remove(modifier);
			}
		}
		for (final IEntity child : new ArrayList<IEntity>(mChildren)) {
			child.onUpdate(pSecondsElapsed);
		}
	}

	/** Undoes the positions and scales (about their centres) of this entity and its parents; rotation is ignored. */
	public float[] convertSceneToLocalCoordinates(final float pX, final float pY) {
		final float[] p = mParent == null ? new float[] { pX, pY } : mParent.convertSceneToLocalCoordinates(pX, pY);
		p[0] = mScaleCenterX + (p[0] - mX - mScaleCenterX) / mScaleX;
		p[1] = mScaleCenterY + (p[1] - mY - mScaleCenterY) / mScaleY;
		return p;
	}
}
