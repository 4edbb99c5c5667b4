/*
 * Renders a text entity that the user can flip, rotate about its center and reset, with dithering
 * enabled on each draw. Unlike ImgPiece, it flips by negating its scale on each axis, so resetting
 * the scale to 1 clears both the flips and any scaling. Each update keeps it on screen the same
 * way ImgPiece does.
 */
package com.obtaro.kidcreator.object;

import com.talvovex.aegame.constant.SCREEN;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.text.Text;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class KText extends Text implements IDynamic {

	private boolean flipVer;
	private boolean flipHor;

	public KText(float pX, float pY, IFont pFont, String pText,
			VertexBufferObjectManager pTextVertexBufferObject) {
		super(pX, pY, pFont, pText, pTextVertexBufferObject);

		centerRotation();
		flipVer = false;
		flipHor = false;
		
		// The height is set after centerRotation, so the pivot uses the height the text had before
		// this change.
		this.setHeight(70);

	}

	public void centerRotation() {

		this.setRotationCenter(this.mWidth / 2, this.mHeight / 2);
	}

	protected void preDraw(GLState pGLState,
			Camera pCamera) {
		super.preDraw(pGLState, pCamera);
		pGLState.enableDither();
	}

	@Override
	public void reset(float width, float height, float x, float y) {
		// The width, height, x and y arguments are ignored.
		this.setScaleX(1);
		this.setScaleY(1);
		flipHor = false;
		flipVer = false;
		this.setRotation(0);

	}

	public void flipHorinzontal() {
		flipHor = !flipHor;
		// flipHor must match the sign of scaleX, because the toggle sets the scale to plus or
		// minus 1 from the flag, not from the current scale.
		if (flipHor)
			this.setScaleX(-1);
		else
			this.setScaleX(1);

	}

	public void flipVertical() {
		flipVer = !flipVer;
		if (flipVer)
			this.setScaleY(-1);
		else
			this.setScaleY(1);

	}

	@Override
	public ITouchArea getTouchArea() {
		return this;
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		// This is the same 200-unit pull-back as ImgPiece, using the text's measured width and
		// height.
		if (mX < -getWidth()) {
			mX = -getWidth() + 200;
		}
		if (mX > SCREEN.WIDTH) {
			mX = SCREEN.WIDTH - 200;
		}
		if (mY < -getHeight()) {
			mY = -getHeight() + 200;
		}
		if (mY > SCREEN.HEIGHT) {
			mY = SCREEN.HEIGHT - 200;
		}
	}
}
