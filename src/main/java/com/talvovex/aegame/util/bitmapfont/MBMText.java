/*
 * Lays out a string as a row of glyph sprites from a bitmap font, moving a pen across the text and
 * down at each line break. setText reuses existing sprites by position, takes extra sprites first
 * from a pool of frozen ones and then from the font, and freezes any sprites left over into that
 * pool. The final pen position gives the width and height, and a stored color is applied again
 * after each setText.
 */
package com.talvovex.aegame.util.bitmapfont;

import com.badlogic.gdx.utils.Array;
import com.talvovex.aegame.util.MUtil;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;

public class MBMText extends Entity{

    public static final int CENTER = 0 ;
    public static final int LEFT   = 1 ;
    public static final int RIGHT  = 2 ;


    private String               mText        ;
    private MBitmapFont          font         ;
    /**
     * Holds the visible glyph sprites in text order, one per character that is not a space or a
     * line break.
     */
    protected Array<AnimatedSprite> text         ;
    /**
     * Holds the frozen sprites left over from earlier, longer texts, taken before new ones are
     * asked of the font.
     */
    private Array<AnimatedSprite>   textToReuse  ;
    private float                cursorY      ;
    private float                cursorX      ;
    private int                  color        ;

    public MBMText(float pX, float pY, String t, MBitmapFont font) {
        this.font = font ;

        text = new Array<AnimatedSprite>() ;
        textToReuse = new Array<AnimatedSprite>() ;

        cursorY = 0;
        cursorX = 0;
        this.setText(t) ;
        // A color of zero means no tint was ever set, so setText skips the recoloring.
        color = 0x00000000 ;
    }

    public MBMText(String t, MBitmapFont font) {
        this(0, 0, t, font) ;
    }

    public void addToScene(Scene scene, int layer) {
        scene.getChild(layer).attachChild(this) ;
    }

    public void addToScene(Scene scene) {
        scene.attachChild(this) ;
    }

    public void setText(String t) {
        mText = t ;

        cursorX = 0 ;
        cursorY = 0 ;

        int i = 0 ;
        int j = 0 ;

        // i walks the characters and j counts the sprites; for example, "a b\nc" gives 5
        // characters but j ends at 3.
        for (i=0; i<t.length(); ++i, ++j) {
            char c = t.charAt(i) ;
            if (c == '\n') {
                cursorX = 0 ;
                this.cursorY += font.LINE_SPACING ;
                --j ; // line breaks use no sprite
            } 
            else if (c == ' ') {
                cursorX += font.SPACE ;
                --j ; // spaces use no sprite
            } 
            else {
                try {
                    // Array.get throws when j is past the current size, and the catch then asks
                    // addChar for a new or pooled sprite.
                    AnimatedSprite sprite = text.get(j) ;                        
                    addChar(sprite, c) ;
                } 
                catch (Exception e) {
                    addChar(null, c);
                }
            }
        }

        // Sprites beyond the j in use are taken from the end, frozen and pooled, so a shorter text
        // hides the rest.
        while (text.size > j) { 
            AnimatedSprite sprite = text.removeIndex(text.size-1) ;
            textToReuse.add(sprite) ;
            MUtil.freezeEntity(sprite) ;
        }

        if (this.color != 0x00000000) this.setColor(this.color) ;
    }

    public String getText() {
        return this.mText ;
    } 

    public void setColor(int color) {
        this.color = color ;
        for (int i=0; i<text.size; ++i) {
            MUtil.setColor(text.get(i), color) ;
        }
    }

    public float getWidth() {
        // cursorX is reset at each line break, so for multi-line text this measures only the last
        // line.
        return cursorX - font.CHAR_SPACE;
    }

    public float getHeight() {
        // Adds the height of one font sprite to the top of the last line.
        return cursorY + font.getSprite().getHeight() ;
    }

    public void setAlign(int mode, int camW) {
        switch(mode) {
            case CENTER:
                // For example, camW 480 and width 100 give x 190; y is kept.
                this.setPosition((camW - this.getWidth())*0.5f, this.getY()) ;
            break ;
            case RIGHT:  
                this.setPosition(camW - this.getWidth(), this.getY()) ;
            break ;
            case LEFT: default:
                this.setPosition(0, this.getY()) ;
            break ;
        }
    }

    private void addChar(AnimatedSprite sprite, char c) {                
        if (sprite == null) {
            if (textToReuse.size == 0) {
                sprite = font.getSprite() ;
                text.add(sprite) ;
                this.attachChild(sprite) ;                    
            } 
            else {
                // Pooled sprites are still children from when they were created, so they are only
                // unfrozen, not attached again.
                sprite = textToReuse.removeIndex(0) ;
                text.add(sprite) ;
                MUtil.unfreezeEntity(sprite) ;
            }
        }
        // setChar returns the advance for this glyph, which moves the pen to the right of it.
        float d = font.setChar(sprite, c) ;
        sprite.setPosition(cursorX, cursorY) ;
        cursorX += d ;
    }
}
