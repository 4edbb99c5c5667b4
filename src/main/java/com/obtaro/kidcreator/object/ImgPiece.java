/*
 * Draws a textured sprite that the user can reset, flip and rotate about its center, with
 * dithering enabled on each draw. Flip state is kept in two booleans that are mirrored into the
 * sprite's flipped flags. Each update pulls the sprite back when it drifts off screen.
 */
package com.obtaro.kidcreator.object;

import com.talvovex.aegame.constant.SCREEN;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.ui.activity.BaseGameActivity;

public class ImgPiece extends Sprite implements IDynamic {

	private boolean flipVer;
	private boolean flipHor;
	public ImgPiece(BaseGameActivity game,float pX, float pY, float width, float height, ITextureRegion pTextureRegion) {
		super(pX, pY, width, height, pTextureRegion, game.getVertexBufferObjectManager());
		
		centerRotation();
		flipVer = false;
		flipHor = false;
		
	}
	public void centerRotation(){
		
		// The pivot comes from the current size, so a 100x60 sprite rotates about 50,30.
		this.setRotationCenter(this.mWidth/2, this.mHeight/2);
	}
	
	
	protected void preDraw(GLState pGLState, Camera pCamera) {
		super.preDraw(pGLState, pCamera);		
		pGLState.enableDither(); 
	}
	
	
	@Override
	public void reset(float width, float height, float x, float y) {
		// x and y are not used; only the size, flips and rotation are restored.
		setSize(width, height);
		flipHor = false;
		flipVer = false;
		setFlippedHorizontal(false);
		setFlippedVertical(false);
		this.setRotation(0);	
	}
	public void flipHorinzontal(){
		flipHor = !flipHor;
		setFlippedHorizontal(flipHor);
		
	}
	public void flipVertical(){
		flipVer = !flipVer;
		setFlippedVertical(flipVer);
	}
	
	@Override
	public ITouchArea getTouchArea() {
		return this;
	}
	
	
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		// Once the sprite lies wholly past an edge, it is pulled 200 units back in. For example, a
		// 100-wide sprite at x -150 moves to x 100.
		if(mX<-getWidth()){
			mX=-getWidth()+200;
		}
		// With SCREEN.WIDTH at 800, an x of 900 becomes 600.
		if(mX>SCREEN.WIDTH){
			mX=SCREEN.WIDTH-200;
		}
		if(mY<-getHeight()){
			mY=-getHeight()+200;
		}
		if(mY>SCREEN.HEIGHT){
			mY=SCREEN.HEIGHT-200;
		}
	}
}
