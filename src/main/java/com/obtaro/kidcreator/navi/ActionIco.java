/*
 * Defines a fade button that carries a string name. NavigatorIco uses that name as the key to
 * register actions and switch between them.
 */
package com.obtaro.kidcreator.navi;

import com.talvovex.aegame.ui.button.MFadeButton;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.ui.activity.BaseGameActivity;

/**
 * Built-in action icon for Navigator
 * @see NavigatorIco
 */
public class ActionIco extends MFadeButton{

	private String name;
	public ActionIco(BaseGameActivity game,String name, ITextureRegion pTextureRegion) {
		// The icon starts at the origin, and NavigatorIco moves it when it is added.
		this(game,name, 0, 0, pTextureRegion);
	}

	public ActionIco(BaseGameActivity game,String name,float pX, float pY, ITextureRegion pTextureRegion) {
		super(game,pX, pY, pTextureRegion);
		this.name = name;
	}

	public String getName() {
		return name;
	}
	
	
}
