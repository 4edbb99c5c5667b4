/* Stand-in for AndEngine's timed entity modifiers (the engine can't be had here): moves up to two
 * values from their start to their end over a duration, telling its listener at start and end. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.EaseElasticOut;

public abstract class EntityModifier implements IEntityModifier {
	private final float mDuration;
	private final float[] mFrom, mTo;
	private final IEntityModifierListener mListener;
	private final EaseElasticOut mEase;
	private float mElapsed;
	private boolean mStarted, mFinished;

	protected EntityModifier(final float pDuration, final float[] pFrom, final float[] pTo,
			final IEntityModifierListener pListener, final EaseElasticOut pEase) {
		mDuration = pDuration;
		mFrom = pFrom;
		mTo = pTo;
		mListener = pListener;
		mEase = pEase;
	}

	/** Sets the entity's values; pValues holds as many as the modifier was given. */
	protected abstract void onSetValues(IEntity pEntity, float[] pValues);

	public float onUpdate(final float pSecondsElapsed, final IEntity pEntity) {
		if (mFinished) {
			return 0;
		}
		if (!mStarted) {
			mStarted = true;
			if (mListener != null) {
				mListener.onModifierStarted(this, pEntity);
			}
		}
		final float used = Math.min(pSecondsElapsed, mDuration - mElapsed);
		mElapsed += used;
		final float t = mDuration <= 0 ? 1 : mElapsed / mDuration;
		final float p = mEase == null ? t : mEase.getPercentage(mElapsed, mDuration);
		final float[] values = new float[mFrom.length];
		for (int i = 0; i < values.length; i++) {
			values[i] = mFrom[i] + (mTo[i] - mFrom[i]) * p;
		}
		onSetValues(pEntity, values);
		if (mElapsed >= mDuration) {
			mFinished = true;
			if (mListener != null) {
				mListener.onModifierFinished(this, pEntity);
			}
		}
		return used;
	}

	public boolean isFinished() {
		return mFinished;
	}

	public void reset() {
		mElapsed = 0;
		mStarted = mFinished = false;
	}
}
