/* Stand-in for AndEngine's MoveYModifier (the engine can't be had here). */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.EaseElasticOut;

public class MoveYModifier extends EntityModifier {
	public MoveYModifier(final float pDuration, final float pFromY, final float pToY) {
		this(pDuration, pFromY, pToY, null, null);
	}

	/**
	 * Only EaseElasticOut is taken here, where AndEngine's MoveYModifier accepts any
	 * IEaseFunction.
	 */
	public MoveYModifier(final float pDuration, final float pFromY, final float pToY, final EaseElasticOut pEase) {
		this(pDuration, pFromY, pToY, null, pEase);
	}

	public MoveYModifier(final float pDuration, final float pFromY, final float pToY,
			final IEntityModifierListener pListener, final EaseElasticOut pEase) {
		super(pDuration, new float[] { pFromY }, new float[] { pToY }, pListener, pEase);
	}

	protected void onSetValues(final IEntity pEntity, final float[] pValues) {
		pEntity.setPosition(pEntity.getX(), pValues[0]);
	}
}
