package com.talvovex.aegame.msprite;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.ui.activity.BaseGameActivity;

import com.talvovex.aegame.activity.MGame;
import com.talvovex.aegame.graphics.GraphicsUtils;

public class MSprite extends Sprite {

	public MSprite(BaseGameActivity game, float pX, float pY,
			ITextureRegion pTextureRegion) {
		super(pX, pY, pTextureRegion, game.getVertexBufferObjectManager());
	}

	/**
	 * A sprite at 0,0 showing the graphic the string resource names.
	 */
	public static MSprite create(MGame game, int stringId) {
		return new MSprite(game, 0, 0, GraphicsUtils.region(game, stringId));
	}

	/**
	 * A sprite stretched to the given size, e.g. a background filling the camera.
	 */
	public static Sprite createSmoothSprite(BaseGameActivity game,
			ITextureRegion region, float width, float height) {
		return new Sprite(0, 0, width, height, region,
				game.getVertexBufferObjectManager());
	}
}
