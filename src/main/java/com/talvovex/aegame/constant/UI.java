/*
 * Holds a shared button-click Sound, which stays null until some code assigns it.
 */
package com.talvovex.aegame.constant;

import org.andengine.audio.sound.Sound;

public class UI {
	public static Sound sndBtnClick = null;
}
