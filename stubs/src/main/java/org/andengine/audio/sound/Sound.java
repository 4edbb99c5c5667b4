/* Stand-in for AndEngine's Sound (no audio is played here): it only counts how often it was played. */
package org.andengine.audio.sound;

public class Sound {
	private int mPlayCount;

	public void play() {
		mPlayCount++;
	}

	public int getPlayCount() {
		return mPlayCount;
	}
}
