/*
 * Builds a sprite that hosts named action icons stacked on top of it. addCommand attaches each
 * icon, sizes it to fill the sprite less a one-pixel border, and freezes it through MUtil.
 * setCommand then unfreezes the chosen icon, freezes the previous one and records the new one in
 * currentAction.
 */
package com.obtaro.kidcreator.navi;

import com.talvovex.aegame.util.MUtil;

import java.util.HashMap;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.ui.activity.BaseGameActivity;

/**
 * This is <code>Navigator</code> Built-in navigator for screen navigate and action implements.
 * Check <code>ActionIco</code> for the built-in action icon
 * @see ActionIco
 */
public class NavigatorIco extends Sprite{

	/**
	 * The map is keyed by icon name. Adding a second icon with the same name replaces the map
	 * entry, but the earlier icon stays attached as a child.
	 */
	private HashMap<String,ActionIco> commandIco;
	/**
	 * Null until the first setCommand call with a known name.
	 */
	public ActionIco currentAction;
	public NavigatorIco(BaseGameActivity game,float pX, float pY, ITextureRegion pTextureRegion) {
		super(pX, pY, pTextureRegion, game.getVertexBufferObjectManager());
		commandIco = new HashMap<String, ActionIco>();
	}
	
	public void addCommand(ActionIco... actions){
		for(int i=0; i< actions.length; i++){
			ActionIco act = actions[i];
			commandIco.put(act.getName(), act);
			this.attachChild(act);
			// The size comes from the navigator's current size, so a 50x50 navigator gives 48x48
			// icons at offset 1,1.
			act.setSize(mWidth-2, mHeight-2);
			act.setPosition(1, 1);
			
			MUtil.freezeEntity(act);
			
			
		}
	}
	public void setCommand(ActionIco ico){
		setCommand(ico.getName());
	}
	public void setCommand(String name){
		ActionIco act = commandIco.get(name);
		// An unknown name is ignored and leaves the current action unchanged.
		if(act!=null){
			if(currentAction!=null)
				MUtil.freezeEntity(currentAction);
			MUtil.unfreezeEntity(act);
			currentAction = act;
		}
	}
}
