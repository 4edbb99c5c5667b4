package com.talvovex.aegame.util;

import org.andengine.entity.IEntity;
import org.andengine.entity.shape.RectangularShape;

public class MUtil {

	/**
	 * Hidden and not updated, so its modifiers and children stop too.
	 */
	public static void freezeEntity(IEntity entity) {
		entity.setVisible(false);
		entity.setIgnoreUpdate(true);
	}

	public static void unfreezeEntity(IEntity entity) {
		entity.setVisible(true);
		entity.setIgnoreUpdate(false);
	}

	public static void invisibleEntity(IEntity entity) {
		entity.setVisible(false);
	}

	public static void visibleEntity(IEntity entity) {
		entity.setVisible(true);
	}

	/**
	 * argb as in android.graphics.Color: the alpha byte sets the entity's alpha.
	 */
	public static void setColor(IEntity entity, int argb) {
		entity.setColor(((argb >> 16) & 0xff) / 255f,
				((argb >> 8) & 0xff) / 255f, (argb & 0xff) / 255f);
		entity.setAlpha(((argb >>> 24) & 0xff) / 255f);
	}

	/**
	 * Centers the entity in an area of the given size starting at 0,0.
	 */
	public static void centerEntity(RectangularShape entity, float width,
			float height) {
		entity.setPosition((width - entity.getWidth()) * 0.5f,
				(height - entity.getHeight()) * 0.5f);
	}

	public static void alignCenterX(RectangularShape entity, float width) {
		entity.setX((width - entity.getWidth()) * 0.5f);
	}
}
