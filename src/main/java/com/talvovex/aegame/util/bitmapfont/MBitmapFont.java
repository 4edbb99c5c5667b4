package com.talvovex.aegame.util.bitmapfont;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.ui.activity.BaseGameActivity;

/**
 * A font drawn from a tiled region: tile i shows the i-th character of chars.
 */
public class MBitmapFont {

	public final float CHAR_SPACE = 2;
	public final float SPACE;
	public final float LINE_SPACING;

	private final BaseGameActivity game;
	private final TiledTextureRegion glyphs;
	private final String chars;

	public MBitmapFont(BaseGameActivity game, TiledTextureRegion glyphs,
			String chars) {
		this.game = game;
		this.glyphs = glyphs;
		this.chars = chars;
		SPACE = glyphs.getWidth();
		LINE_SPACING = glyphs.getHeight() + CHAR_SPACE;
	}

	/**
	 * A new glyph sprite, showing the first character.
	 */
	public AnimatedSprite getSprite() {
		return new AnimatedSprite(0, 0, glyphs,
				game.getVertexBufferObjectManager());
	}

	/**
	 * Shows c on the sprite and returns how far the cursor moves.
	 */
	public float setChar(AnimatedSprite sprite, char c) {
		sprite.setCurrentTileIndex(chars.indexOf(c));
		return sprite.getWidth() + CHAR_SPACE;
	}
}
