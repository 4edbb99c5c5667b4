package com.talvovex.aegame.util.bitmapfont;

import com.talvovex.aegame.util.MUtil;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.util.modifier.IModifier;

public class MBMTextTicker extends MBMText{

    private float delayTime = 0.3f ;

    public MBMTextTicker(String t, MBitmapFont font) {
        super(t, font);
        // The super constructor's setText ran before delayTime was set, so it is set again.
        setText(t) ;
    }
    
    /**
     * This only affects later setText calls. Delays already registered keep their old timing.
     */
    public void setDelayTime(float t) {
        this.delayTime = t ;
    }

    @Override
    public void setText(String t) {
        super.setText(t) ;
        
        // Glyph i appears after i * delayTime. With 0.3s, the fourth glyph shows at 0.9s and the
        // first shows at once. Delays of an earlier text are dropped.
        for (int i=0; i<text.size; ++i) {
            final AnimatedSprite sprite = text.get(i) ;
            MUtil.invisibleEntity(sprite) ;
            sprite.clearEntityModifiers() ;
            sprite.registerEntityModifier(new DelayModifier(i * delayTime,  new IEntityModifier.IEntityModifierListener() {
                    @Override
                    public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {}
                    @Override
                    public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                        MUtil.visibleEntity(sprite) ;
                    }
                })) ;
        }
    }    
}
