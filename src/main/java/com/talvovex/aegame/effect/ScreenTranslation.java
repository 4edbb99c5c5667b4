/*
 * Builds move modifiers that slide an entity between position 0 and one screen length past an
 * edge. Left and right moves use x; top and bottom moves use y. The "in" variants end at 0 and the
 * "out" variants start at 0.
 */
package com.talvovex.aegame.effect;

import com.talvovex.aegame.constant.SCREEN;

import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;

public class ScreenTranslation {
	public final static MoveXModifier moveInFromRight(final float pDuration) {
		// SCREEN.WIDTH is read at call time. For example, once setInitInfo has set it to 480,
		// moveInFromRight(0.5f) moves x from 480 to 0 over half a second.
		return new MoveXModifier(pDuration, SCREEN.WIDTH, 0);
	}

	public final static MoveXModifier moveOutToRight(final float pDuration) {
		return new MoveXModifier(pDuration, 0, SCREEN.WIDTH);
	}

	public final static MoveXModifier moveInFromLeft(final float pDuration) {
		return new MoveXModifier(pDuration, -SCREEN.WIDTH, 0);
	}

	public final static MoveXModifier moveOutToLeft(final float pDuration) {
		return new MoveXModifier(pDuration, 0, -SCREEN.WIDTH);
	}

	public final static MoveYModifier moveInFromTop(final float pDuration) {
		return new MoveYModifier(pDuration, -SCREEN.HEIGHT, 0);
	}

	public final static MoveYModifier moveOutToTop(final float pDuration) {
		return new MoveYModifier(pDuration, 0, -SCREEN.HEIGHT);
	}

	public final static MoveYModifier moveInFromBottom(final float pDuration) {
		return new MoveYModifier(pDuration, SCREEN.HEIGHT, 0);
	}

	public final static MoveYModifier moveOutToBottom(final float pDuration) {
		return new MoveYModifier(pDuration, 0, SCREEN.HEIGHT);
	}
}
