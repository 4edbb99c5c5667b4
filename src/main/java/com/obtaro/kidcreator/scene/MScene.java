/*
 * Base for dialog-style scenes: a scene with its background turned off so the scene beneath shows
 * through, holding one dialog sprite that subclasses fill, place and animate.
 */
package com.obtaro.kidcreator.scene;

import com.talvovex.aegame.activity.MGame;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;

public class MScene extends Scene
{
	public Sprite dialog;
	protected MGame game;

	public MScene(MGame game, ITextureRegion dialogRegion)
	{
		super();
		this.game = game;
		this.setBackgroundEnabled(false);
		dialog = new Sprite(0, 0, dialogRegion,
				game.getVertexBufferObjectManager());
		// Scale animations in subclasses grow and shrink from the dialog's top-left corner.
		dialog.setScaleCenter(0, 0);

		this.attachChild(dialog);
	}

	public float getDialogWidth()
	{
		return dialog.getWidth();
	}

	public float getDialogHeight()
	{
		return dialog.getHeight();
	}
}
