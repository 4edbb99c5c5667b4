/*
 * Builds a tappable button from one or two sprites placed inside a rectangle of size zero. Touches
 * reach the button only through its up sprite, which must be registered as a touch area by
 * addToScene or regisTouchListener. On an action-down while enabled, the button shows its pressed
 * look and plays the click sound. After 0.3 seconds it restores the normal look and calls
 * action(), which subclasses override. The tiled variant swaps tile 1 and tile 0 instead of
 * swapping two sprites, and the button's width and height come from its sprites rather than from
 * the rectangle.
 */
package com.talvovex.aegame.ui.button;

import android.graphics.Color;

import com.talvovex.aegame.activity.MGame;
import com.talvovex.aegame.constant.UI;
import com.talvovex.aegame.graphics.GraphicsUtils;
import com.talvovex.aegame.msprite.MSprite;
import com.talvovex.aegame.sound.SndUtils;
import com.talvovex.aegame.util.MUtil;

import org.andengine.audio.sound.Sound;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.modifier.IModifier;

public class MButton extends Rectangle {

    /**
     * Receives every touch for the button; it is an MSprite, or an AnimatedSprite in the tiled
     * constructor.
     */
    private RectangularShape upState;
    /**
     * Null when no pressed image was given, so each use checks for null first.
     */
    private MSprite          downState;
    /**
     * The rectangle itself is built with size 0, so these fields hold the size taken from the
     * sprites and back getWidth and getHeight.
     */
    private float            myWidth;
    private float            myHeight;
    private Sound            sndClick;
    /**
     * When false, presses are ignored but onAreaTouched still returns true, so the touch is still
     * consumed.
     */
    private boolean          mEnabled = true;

    public MButton(MGame game, int upId, Object downId) {
        super(0, 0, 0, 0, game.getVertexBufferObjectManager());

        if (UI.sndBtnClick != null) {
            setSndClick(UI.sndBtnClick);
        }

        // downId must be an Integer or null, because any other type fails the cast.
        if (downId != null) {
            addStateVisual(game, GraphicsUtils.region(game, upId),
                                 GraphicsUtils.region(game, (Integer) downId));
        } else {
            addStateVisual(game, GraphicsUtils.region(game, upId), null);
        }
    }

    public MButton(MGame game, TiledTextureRegion tiledRegion) {
        super(0, 0, 0, 0, game.getVertexBufferObjectManager());

        if (UI.sndBtnClick != null) {
            setSndClick(UI.sndBtnClick);
        }

        // There is no down sprite here: tile 1 is the pressed frame and tile 0 the normal one.
        upState = new AnimatedSprite(0, 0, tiledRegion,
            game.getVertexBufferObjectManager())
            {
                @Override
                public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
                                                     float pX, float pY) {
                    if (mEnabled && pSceneTouchEvent.isActionDown()) {
                        this.setCurrentTileIndex(1); // pressed
                        SndUtils.playSound(sndClick);
                        this.registerEntityModifier(new DelayModifier(0.3f,
                            new IEntityModifier.IEntityModifierListener() {
                                @Override
                                public void onModifierStarted(
                                                        IModifier<IEntity> p,
                                                        IEntity i) {
                                }

                                @Override
                                public void onModifierFinished(
                                                        IModifier<IEntity> p,
                                                        IEntity i) {
                                    setCurrentTileIndex(0);
                                    action();
                                }
                            }));
                    }
                    // Returning true consumes the touch even when the button is disabled or the
                    // event is not a down.
                    return true;
                }
            };// end of class

        attachChild(upState);
        this.myWidth = upState.getWidth();
        this.myHeight = upState.getHeight();
    }

    public MButton(BaseGameActivity game, float pX, float pY,
                           ITextureRegion upRegion, ITextureRegion downRegion) {

        // Only this constructor places the button at pX and pY; the others start it at the origin.
        super(pX, pY, 0, 0, game.getVertexBufferObjectManager());

        // Visuals are built before the sound is set here, and the order has no effect, since
        // sndClick is read only when a press happens.
        addStateVisual(game, upRegion, downRegion);
        if (UI.sndBtnClick != null) {
            setSndClick(UI.sndBtnClick);
        }
    }

    private void addStateVisual(BaseGameActivity game, ITextureRegion upRegion,
                                              ITextureRegion downRegion) {
        upState = new MSprite(game, 0, 0, upRegion) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
                                                 float pX, float pY) {
                if (mEnabled && pSceneTouchEvent.isActionDown()) {
                    pressed();
                    SndUtils.playSound(sndClick);
                    // The delay runs on the up sprite itself, so the visuals are restored and
                    // action() is called 0.3 seconds after the press rather than at once.
                    this.registerEntityModifier(new DelayModifier(0.3f,
                        new IEntityModifier.IEntityModifierListener() {
                            @Override
                            public void onModifierStarted(
                                                    IModifier<IEntity> p,
                                                    IEntity i) {
                            }

                            @Override
                            public void onModifierFinished(
                                                    IModifier<IEntity> p,
                                                    IEntity i) {
                                released();
                                action();
                            }
                        }));
                }
                return true;
            }
        };// end of class

        if (downRegion != null) {
            downState = new MSprite(game, 0, 0, downRegion);
            // The down sprite starts hidden, so only the up image shows until a press.
            MUtil.invisibleEntity(downState);
        }

        float w = 0;
        float h = 0;
        if (downState != null) {
            w = downState.getWidth();
            h = downState.getHeight();
        }
        // The size is the larger of the two sprites on each axis; for example, up 100x40 and down
        // 110x44 give 110x44.
        this.myWidth = Math.max(upState.getWidth(), w);
        this.myHeight = Math.max(upState.getHeight(), h);

        attachChild(upState);
        if (downState != null) attachChild(downState);
    }

    public MButton(MGame game, int tiledId) {
        this(game, GraphicsUtils.tiledRegion(game, tiledId));
    }

    public void addToScene(Scene scene, IEntity parent, int layer) {
        // layer is a child index of parent, and the button is attached to that child; the up
        // sprite is registered, not the rectangle, since the up sprite holds the touch handler.
        parent.getChild(layer).attachChild(this);
        scene.registerTouchArea(this.upState);
    }

    public void addToScene(Scene scene, IEntity parent) {
        parent.attachChild(this);
        scene.registerTouchArea(this.upState);
    }

    /**
     * Use this for a button attached by other means; without a registered up sprite no press ever
     * arrives.
     */
    public void regisTouchListener(Scene scene) {
        scene.registerTouchArea(this.upState);
    }

    /**
     * Runs once per accepted press, after the delay, and does nothing unless a subclass overrides
     * it.
     */
    public void action() {
        // user extend this class
    }

    @Override
    public float getWidth() {
        return myWidth;
    }

    @Override
    public float getHeight() {
        return myHeight;
    }

    @Override
    public void setX(float pX) {
        this.setPosition(pX, this.getY());
    }

    @Override
    public void setY(float pY) {
        this.setPosition(this.getX(), pY);
    }

    private void pressed() {
        // Without a down sprite the up image stays shown, so the press shows only through the
        // sound and the delayed action.
        if (downState != null) {
            MUtil.invisibleEntity(upState);
            MUtil.visibleEntity(downState);
        }
    }

    private void released() {
        MUtil.visibleEntity(upState);
        if (downState != null) MUtil.invisibleEntity(downState);
    }

    public void setColor(int color) {
        MUtil.setColor(upState, color);
        if (downState != null) MUtil.setColor(downState, color);
    }

    public void setSndClick(Sound snd) {
        sndClick = snd;
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public void disable(int color) {
        setEnabled(false);
        setColor(color);
    }

    public void enable() {
        setEnabled(true);
        // Always resets to white, so any color set before disable() is lost.
        setColor(Color.WHITE);
    }

}
