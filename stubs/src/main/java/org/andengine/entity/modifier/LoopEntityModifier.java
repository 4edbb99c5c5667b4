/* Stand-in for AndEngine's LoopEntityModifier (the engine can't be had here): repeats its modifier for ever. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class LoopEntityModifier implements IEntityModifier {
	private final IEntityModifier mModifier;

	public LoopEntityModifier(final IEntityModifier pModifier) {
		mModifier = pModifier;
	}

	public float onUpdate(final float pSecondsElapsed, final IEntity pEntity) {
		mModifier.onUpdate(pSecondsElapsed, pEntity);
		if (mModifier.isFinished()) {
			mModifier.reset();
		}
		return pSecondsElapsed;
	}

	public boolean isFinished() {
		return false;
	}

	public void reset() {
		mModifier.reset();
	}
}
