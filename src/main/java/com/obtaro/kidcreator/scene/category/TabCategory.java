/*
 * A slide-in tabbed panel where each added tab gets a fade button in a left-hand column and a
 * content rectangle inside one shared table entity. navBtns, positions and the table's children
 * are filled in the same order, and each button's user data is its content's index, so index i
 * means one tab across all of them. Showing a tab freezes every content and moves it off-screen.
 * It then restores only the chosen one and frames its button with the selector. The panel also
 * carries a sound toggle and ten star sprites that burst from a point.
 */
package com.obtaro.kidcreator.scene.category;

import android.graphics.PointF;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.math.MathUtils;
import com.talvovex.aegame.activity.MGame;
import com.talvovex.aegame.msprite.MSprite;
import com.talvovex.aegame.sound.SndUtils;
import com.talvovex.aegame.ui.button.MButton;
import com.talvovex.aegame.ui.button.MFadeButton;
import com.talvovex.aegame.ui.button.MToggleButton;
import com.talvovex.aegame.util.MUtil;
import com.obtaro.kidcreationadsfree.R;
import com.obtaro.kidcreator.scene.MCommandGroup;
import com.obtaro.kidcreator.scene.MScene;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.modifier.IModifier;

public class TabCategory extends MScene
{

	private Rectangle table;
    /**
     * Resting position of each tab content, relative to the table.
     */
    private Array<PointF> positions;
    
	// Layout
	private int currentTab;
	private float xTab, yTab;
	private float xPage, yPage;
	private float tableW, tableH;
	/**
	 * Y of the next tab button; grows as tabs are added.
	 */
	private float yPosition;
    private Array<MFadeButton> navBtns;
    private Sprite selector;
    private Sprite[] stars;
	public TabCategory(final MGame game, ITextureRegion dialogRegion)
	{
		super(game, dialogRegion);
		// create a content table for all tabs
		table = new Rectangle(0f, 0f, .1f, .1f, game.getVertexBufferObjectManager());
		dialog.attachChild(table);
		
		// center entity
		MUtil.centerEntity(dialog, this.game.CAMERA_WIDTH,
				this.game.CAMERA_HEIGHT);
		currentTab = -1;
		navBtns = new Array<MFadeButton>();
		positions = new Array<PointF>();
        // Tab column starts at (15, 80) and the table at (167, 66), sized 383 by 355.
        this.setPadding(15, 80, 167, 66, 383, 355);
        // select box
        selector = MSprite.create(game, R.string.selector);
        dialog.attachChild(selector);
        // Kept frozen until the first showTabContent call unfreezes it.
        MUtil.freezeEntity(selector);
        
        // Music is aligned to the sound state first, because the toggle flips both together and
        // they would otherwise drift apart.
        SndUtils.setMusicOpt(SndUtils.isSoundOn());
        MToggleButton btnToggleSound = new MToggleButton(game, R.string.btn_toggleSound, SndUtils.isSoundOn())
        {
			@Override
			public void action()
			{
				game.toggleSound();
                game.toggleMusic();
			}
        };
        btnToggleSound.setPosition(496, 400);
        btnToggleSound.addToScene(this, dialog);
        
        createStars(game);
	}
	
	/**
	 * Set up all paddings for TabMenu
	 * 
	 * @param xTab, x position of tab button
	 * @param yTab, y position of first tab button
	 * @param xPage, x position of the content table
	 * @param yPage, y position of the content table
	 * @param tableW, width of the content table
	 * @param tableH, height of the content table
	 */
	public void setPadding(float xTab, float yTab, float xPage, float yPage, float tableW, float tableH)
	{
		this.xTab = xTab;
		this.yTab = yTab;
		this.xPage = xPage;
		this.yPage = yPage;
		this.tableW = tableW;
		this.tableH = tableH;
		
		// Resets the button cursor, so buttons for tabs added later restart at yTab.
		yPosition = yTab;
		table.setPosition(xPage, yPage);
	}
	
	public float getPageWidth()
	{
		return tableW;
	}
	
	public float getPageHeight()
	{
		return tableH;
	}
	
	/**
	 * Add new tab
	 * @param tabGfxId, tab graphic
	 * @param tabContent, tab content entity
	 */
	public void addTab(int tabGfxId, Rectangle tabContent, float xOff, float yOff)
	{
		// Prepare tab button
		MFadeButton tabBtn = new MFadeButton(game, tabGfxId)
		{
			@Override
			public void action()
			{
				showTabContent((Integer) getUserData());
			}
		};
		navBtns.add(tabBtn);
		// The content is attached just below, so the current child count is the index it will
		// take; action() casts this back to show the tab.
		tabBtn.setUserData(table.getChildCount());
		dialog.attachChild(tabBtn);
		this.registerTouchArea(tabBtn);
		tabBtn.setPosition(xTab, yPosition);
		// From y 80, a 50-high button puts the next one at 135.
		yPosition += tabBtn.getHeight() + 5;
		
		// Prepare tab content
		table.attachChild(tabContent);
		// xOff and yOff are dialog coordinates, and subtracting the table origin makes them
		// table-relative. The shorter overload passes xPage and yPage, which gives (0, 0).
		tabContent.setPosition(xOff-xPage, yOff-yPage);
		positions.add(new PointF(xOff-xPage, yOff-yPage));
		// Only if the first child is an MCommandGroup are all children treated as groups. Their
		// buttons then use their own listener hook, and any other element must be an ITouchArea.
		if (tabContent.getChildCount() > 0 && tabContent.getChild(0) instanceof MCommandGroup)
		{
			for(int i=0; i<tabContent.getChildCount(); i++)
			{
				IEntity groupEntity = tabContent.getChild(i);
				for(int j = 0; j< groupEntity.getChildCount(); j++)
				{
					IEntity elem = groupEntity.getChild(j);
					if(elem instanceof MButton)
						((MButton) elem).regisTouchListener(this);
					else
					{
						this.registerTouchArea((ITouchArea) elem);
					}
				}
			}
		}
		// New content starts frozen until its tab is shown.
		MUtil.freezeEntity(tabContent);
	}
	
	public void addTab(int tabGfxId, Rectangle tabContent)
	{
		this.addTab(tabGfxId, tabContent, xPage, yPage);
	}
	
	public void showTabContent(int tabIndex)
	{
		
		// tabIndex must index both navBtns and the table; no range check is made.
		MFadeButton btn = navBtns.get(tabIndex);
		MUtil.unfreezeEntity(selector);
		// Centres the selector on the button; a 60-wide selector around a 50-wide button sits 5 to
		// its left.
		selector.setPosition(btn.getX() - (selector.getWidth() - btn.getWidth()) * 0.5f,
				btn.getY() - (selector.getHeight() - btn.getHeight()) * 0.5f);
		for(int i= 0; i< table.getChildCount(); i++)
		{
			// Every content, shown or not, is parked at x = -1000 and frozen along with its direct
			// children.
			table.getChild(i).setPosition(-1000f, 0f);
            IEntity child = table.getChild(i);
            for(int j = 0; j < child.getChildCount(); j++)
            {
            	MUtil.freezeEntity(child.getChild(j));
            }
            MUtil.freezeEntity(child);
		}
		currentTab = tabIndex;
		IEntity child =  table.getChild(currentTab);
		
        for(int j = 0; j < child.getChildCount(); j++)
        {
        	MUtil.unfreezeEntity(child.getChild(j));
        }
        MUtil.unfreezeEntity(child);
		PointF p = positions.get(currentTab);
		// The stored position from addTab brings the chosen content back into view.
		child.setPosition(p.x, p.y);
	}

	public void appear(Scene mMainScene)
	{
		
		// The panel is drawn and updated with the main scene, but it captures touches.
		mMainScene.setChildScene(this, false, false, true);
		// Slides in from fully off the left edge to x = -5 over 0.25 s.
		dialog.registerEntityModifier(new MoveXModifier(0.25f, -dialog.getWidth(), -5));
	}
	

	public void hide(final Scene mMainScene)
	{
		// The reverse slide; the child scene is cleared only after the dialog has left the screen.
		dialog.registerEntityModifier(new MoveXModifier(0.25f, -5, -dialog.getWidth(), new IEntityModifier.IEntityModifierListener()
		{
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
	
	private void createStars(MGame game)
    {
        stars = new Sprite[10];
        for (int i = 0; i < stars.length; i++)
        {
            stars[i] = MSprite.create(game, R.string.star);
            // Stars attach to the scene, not the dialog, so showStars takes scene coordinates.
            this.attachChild(stars[i]);
        }
    }
    
    public void showStars(float pX, float pY)
    {
        for (int i = 0; i < stars.length; i++)
        {
            final Sprite s = stars[i];
            MUtil.visibleEntity(s);
            // Reset before reuse so state from an earlier burst does not carry over; the random
            // scale is applied after it.
            s.reset();
            s.setScale(MathUtils.random(0.3f,1f));
            s.setPosition(pX, pY);
            
            // Spreads the ten stars 35 degrees apart, from 0 to 315, at a radius of 50 around the
            // point.
            float dx = pX + (float)(50*Math.cos(i*35*MathUtils.degreesToRadians));
            float dy = pY + (float)(50*Math.sin(i*35*MathUtils.degreesToRadians));
            // Each star flies for a random 0.9 to 1.3 s and is hidden when it arrives, so it is
            // visible only in flight.
            s.registerEntityModifier(new MoveModifier(MathUtils.random(0.9f, 1.3f), pX, dx, pY, dy,
                    new IEntityModifier.IEntityModifierListener()
                    {
                        @Override
                        public void onModifierStarted(IModifier<IEntity> pModifier,
                                IEntity pItem)
                        {
                        }
                        
                        @Override
                        public void onModifierFinished(IModifier<IEntity> pModifier,
                                IEntity pItem)
                        {
                            MUtil.invisibleEntity(s);
                        }
                    }));
        }
    }
}
