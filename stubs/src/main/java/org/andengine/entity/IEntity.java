/* Stand-in for AndEngine's IEntity (the engine can't be had here): the members the project calls. */
package org.andengine.entity;

import org.andengine.entity.modifier.IEntityModifier;

public interface IEntity {
	float getX();
	float getY();
	void setPosition(float pX, float pY);
	float getScaleX();
	float getScaleY();
	void setScale(float pScaleX, float pScaleY);
	float getRotation();
	void setRotation(float pRotation);
	int getZIndex();
	void setZIndex(int pZIndex);
	boolean isVisible();
	void setVisible(boolean pVisible);
	void setIgnoreUpdate(boolean pIgnoreUpdate);
	void setColor(float pRed, float pGreen, float pBlue);
	void setAlpha(float pAlpha);
	IEntity getParent();
	int getChildCount();
	IEntity getChild(int pIndex);
	void attachChild(IEntity pEntity);
	boolean detachChild(IEntity pEntity);
	void sortChildren();
	void registerEntityModifier(IEntityModifier pEntityModifier);
	void clearEntityModifiers();
	void onUpdate(float pSecondsElapsed);
	float[] convertSceneToLocalCoordinates(float pX, float pY);
}
