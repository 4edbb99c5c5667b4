package com.talvovex.aegame.sound;

import com.talvovex.aegame.activity.MGame;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;

/**
 * Sound and music switches shared by the whole game. Both start on.
 */
public class SndUtils {

	private static boolean soundOn = true;
	private static boolean musicOn = true;

	/**
	 * Holds nothing: the switches are static, and sound() is given its game.
	 */
	public SndUtils(MGame game) {
	}

	/**
	 * name is the file under the sound asset base path (mfx/).
	 */
	public static Sound sound(MGame game, String name) throws IOException {
		return SoundFactory.createSoundFromAsset(game, name);
	}

	public static void playSound(Sound sound) {
		if (sound != null && soundOn) {
			sound.play();
		}
	}

	public static boolean isSoundOn() {
		return soundOn;
	}

	public static void toggleSound() {
		soundOn = !soundOn;
	}

	public static boolean isMusicOn() {
		return musicOn;
	}

	public static void toggleMusic() {
		musicOn = !musicOn;
	}

	public static void setMusicOpt(boolean on) {
		musicOn = on;
	}

	public static void playMusic(Music music) {
		if (music != null && musicOn) {
			music.play();
		}
	}

	public static void pauseBgMusic(Music music) {
		if (music != null) {
			music.pause();
		}
	}
}
