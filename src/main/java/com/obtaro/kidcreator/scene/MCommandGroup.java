/*
 * An invisible rectangle that lays out a row of shapes, splitting its width into equal slots and
 * attaching each shape centred in its slot.
 */
package com.obtaro.kidcreator.scene;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.ui.activity.BaseGameActivity;

public class MCommandGroup extends Rectangle
{

	public MCommandGroup(BaseGameActivity game, float w, float h)
	{
		super(0, 0, w, h, game.getVertexBufferObjectManager());
		this.setAlpha(0f);
	}

	public void addCommand(RectangularShape... commands)
	{
		// With width 300 and three commands each slot is 100 wide, so a 60-wide command in slot 1
		// goes to x = 100 + 20 = 120; with no commands the float division gives infinity but the
		// loop never runs.
		float widthEachArea = this.mWidth / commands.length;
		for (int i = 0; i < commands.length; i++)
		{
			commands[i].setPosition(
					widthEachArea * i + (widthEachArea - commands[i].getWidth()) * 0.5f,
					(this.mHeight - commands[i].getHeight()) * 0.5f);
			this.attachChild(commands[i]);
		}
	}
}
