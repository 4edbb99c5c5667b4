/* Stand-in for AndEngine's DelayModifier (the engine can't be had here): waits, then tells its listener. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class DelayModifier extends EntityModifier {
	public DelayModifier(final float pDuration, final IEntityModifierListener pListener) {
		super(pDuration, new float[0], new float[0], pListener, null);
	}

	protected void onSetValues(final IEntity pEntity, final float[] pValues) {
	}
}
