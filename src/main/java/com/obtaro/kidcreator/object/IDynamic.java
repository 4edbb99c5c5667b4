/*
 * Declares the shared contract of ImgPiece and KText: on-screen items that can be resized, reset,
 * flipped, rotated about their center and touched.
 */
package com.obtaro.kidcreator.object;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.ITouchArea;

public interface IDynamic extends IEntity{
	void reset(float width, float height,float x,float y);

	ITouchArea getTouchArea();
	float getHeight();
	float getWidth();
	float getHeightScaled();
	float getWidthScaled();
	void setHeight(float height);
	void setWidth(float width);
	void flipVertical(); 
	void flipHorinzontal();
	void centerRotation();
	
}
