package com.talvovex.aegame.ui.button;

import com.talvovex.aegame.activity.MGame;
import com.talvovex.aegame.constant.UI;
import com.talvovex.aegame.graphics.GraphicsUtils;
import com.talvovex.aegame.sound.SndUtils;
import com.talvovex.aegame.util.MUtil;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Tile 0 shows on, tile 1 off. MButton's own sprite goes back to tile 0 after each press, so it is
 * frozen and a sprite that keeps the state takes the touches instead. Each press flips the state,
 * then action() runs.
 */
public class MToggleButton extends MButton {

	private AnimatedSprite state;

	public MToggleButton(MGame game, int tiledId, boolean on) {
		this(game, GraphicsUtils.tiledRegion(game, tiledId), on);
	}

	private MToggleButton(MGame game, TiledTextureRegion tiledRegion,
			boolean on) {
		super(game, tiledRegion);
		MUtil.freezeEntity(getChild(0));

		state = new AnimatedSprite(0, 0, tiledRegion,
				game.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pX, float pY) {
				if (pSceneTouchEvent.isActionDown()) {
					setCurrentTileIndex(isOn() ? 1 : 0);
					SndUtils.playSound(UI.sndBtnClick);
					action();
				}
				return true;
			}
		};
		state.setCurrentTileIndex(on ? 0 : 1);
		attachChild(state);
	}

	public boolean isOn() {
		return state.getCurrentTileIndex() == 0;
	}

	@Override
	public void addToScene(Scene scene, IEntity parent) {
		parent.attachChild(this);
		regisTouchListener(scene);
	}

	@Override
	public void regisTouchListener(Scene scene) {
		scene.registerTouchArea(state);
	}
}
