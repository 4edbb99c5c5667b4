/* Stand-in for AndEngine's MusicFactory (no audio is played here): only the asset base path is used. */
package org.andengine.audio.music;

public class MusicFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}
}
