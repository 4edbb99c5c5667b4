/*
 * A sprite button that dims to half alpha on a down touch and plays the shared click sound. After
 * a 0.3 s delay modifier it restores full alpha and calls action(), which subclasses override to
 * give the button its effect. Only the down action starts this flow, and every touch event is
 * reported as handled.
 */
package com.talvovex.aegame.ui.button;

import com.talvovex.aegame.activity.MGame;
import com.talvovex.aegame.constant.UI;
import com.talvovex.aegame.graphics.GraphicsUtils;
import com.talvovex.aegame.msprite.MSprite;
import com.talvovex.aegame.sound.SndUtils;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.modifier.IModifier;

/**
 * A one-image button: pressing fades it, and after 0.3s it comes back and action() runs, as in
 * MButton's press flow. The sprite itself is the touch area.
 */
public class MFadeButton extends MSprite {

	private static final float PRESSED_ALPHA = 0.5f;

	public MFadeButton(BaseGameActivity game, float pX, float pY,
			ITextureRegion pTextureRegion) {
		super(game, pX, pY, pTextureRegion);
	}

	public MFadeButton(MGame game, int stringId) {
		this(game, 0, 0, GraphicsUtils.region(game, stringId));
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pX,
			float pY) {
		if (pSceneTouchEvent.isActionDown()) {
			setAlpha(PRESSED_ALPHA);
			SndUtils.playSound(UI.sndBtnClick);
			// Each down touch registers a fresh delay, so two quick presses run action() twice,
			// each 0.3 s after its own press.
			registerEntityModifier(new DelayModifier(0.3f,
					new IEntityModifier.IEntityModifierListener() {
						@Override
						public void onModifierStarted(IModifier<IEntity> p,
								IEntity i) {
						}

						@Override
						public void onModifierFinished(IModifier<IEntity> p,
								IEntity i) {
							setAlpha(1f);
							action();
						}
					}));
		}
		// Returning true for moves and ups as well keeps those events from reaching other touch
		// areas.
		return true;
	}

	public void action() {
		// user extend this class
	}
}
