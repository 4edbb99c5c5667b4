/*
 * A pop-up option menu built on the dialog sprite from MScene, which stacks items top-down inside
 * the dialog, makes them touchable, and shows itself as a child scene beside a given rectangle
 * with an unfolding animation. yPos is the running cursor shared by addItem and setPadding.
 * setPadding resets it to the top, so it must be called before items are added or new items land
 * over earlier ones.
 */
package com.obtaro.kidcreator.scene;

import android.graphics.RectF;

import com.talvovex.aegame.activity.MGame;
import com.talvovex.aegame.ui.button.MButton;
import com.talvovex.aegame.util.MUtil;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.modifier.IModifier;

public class MOptMenu extends MScene
{

	private int xPadding = 10;
	private int yPadding = 7;
	private int itemSpace = 2;

	public MOptMenu(MGame game, ITextureRegion dialogRegion)
	{
		super(game, dialogRegion);
		// A negative xPadding makes addItem centre every item horizontally instead of using a
		// fixed left offset.
		this.xPadding = -1;
		this.yPadding = 7;
		yPos = yPadding;
	}

	public void addItems(RectangularShape... items)
	{
		for (int i = 0; i < items.length; i++)
			this.addItem(items[i]);
	}

	private float yPos;

	public void addItem(RectangularShape mEntity)
	{
		dialog.attachChild(mEntity);
		mEntity.setPosition(xPadding, yPos);
		// The x just set is replaced by a position centred in the dialog width.
		if (xPadding < 0)
			MUtil.alignCenterX(mEntity, dialog.getWidth());
		// A command group only holds the touchable shapes, so its children are registered rather
		// than the group; each child must be an ITouchArea.
		if (mEntity instanceof MCommandGroup)
		{
			int numChild = mEntity.getChildCount();
			for (int i = 0; i < numChild; i++)
			{
				this.registerTouchArea((ITouchArea) mEntity.getChild(i));
			}
		} else if (mEntity instanceof MButton)
			((MButton) mEntity).regisTouchListener(this);
		else
		{
			this.registerTouchArea((ITouchArea) mEntity);
		}
		// A 40-high item with itemSpace 2 moves the cursor from 7 to 49.
		yPos += mEntity.getHeight() + itemSpace;
	}

	public void setPadding(int xpad, int ypad, int itemspace)
	{
		xPadding = xpad;
		yPadding = ypad;
		yPos = yPadding;
		itemSpace = itemspace;
	}

	public void show(Scene mMainScene, RectF rect)
	{
		// The menu becomes a child scene that blocks updates and touches of the main scene while
		// it is open.
		mMainScene.setChildScene(this, false, true, true);

		float pX = rect.right;
		float pY = rect.top;
		// The dialog prefers the right of the rect. With CAMERA_WIDTH 800, rect.right 700 and a
		// 200-wide dialog, 900 overflows, so it flips to rect.left - 200. Vertically it is pulled
		// up until its bottom meets the camera bottom.
		if (pX + dialog.getWidth() > game.CAMERA_WIDTH)
			pX = rect.left - dialog.getWidth();
		if (pY + dialog.getHeight() > game.CAMERA_HEIGHT)
			pY = game.CAMERA_HEIGHT - dialog.getHeight();

		dialog.setPosition(pX, pY);
		dialog.setScale(0f);
		// X scale stays 1 while y grows from 0 to 1 over 0.3 s; with the scale centre at the
		// top-left, the menu unfolds downward.
		dialog.registerEntityModifier(new ScaleModifier(0.3f, 1, 1, 0, 1));
	}

	public void show(Scene mMainScene, float pX, float pY)
	{
		// A point becomes a 0.1-wide rect, so placement on either side still sits at the point.
		this.show(mMainScene,
				new RectF(pX, pY, pX + .1f, pY + .1f));
	}

	public void hide(final Scene mMainScene)
	{
		// The child scene is cleared only when the 0.3 s collapse ends, so the dialog stays
		// visible while it shrinks.
		dialog.registerEntityModifier(new ScaleModifier(0.3f, 1, 1, 1, 0,
				new IEntityModifier.IEntityModifierListener() {

					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier,
							IEntity pItem)
					{
					}

					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier,
							IEntity pItem)
					{
						mMainScene.clearChildScene();
					}
				}));
	}

}
