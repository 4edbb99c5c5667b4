/*
 * Keeps the name of the last shared file in a private SharedPreferences store, so it can be read
 * back after the app restarts.
 */
package com.obtaro.kidcreator.settings;

import android.content.Context;
import android.content.SharedPreferences;

public class GameSettings
{
	private static final String NAME = 
		"GAMESETTINGS";
	private static final String LAST_SHARED_FILE =
		"lastsharefile";
	private SharedPreferences preferences = null;

	public	GameSettings(Context context)
	{
		this.preferences = 
			context.getSharedPreferences(NAME,Context.MODE_PRIVATE);
	}

	public String getLastSharedFile()
	{
		// Returns an empty string until a name has been saved.
		return preferences.getString(LAST_SHARED_FILE, "");
	}

	public boolean saveLastSharedFile(String filename)
	{
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(LAST_SHARED_FILE, filename);
		// commit writes the change synchronously before the method returns.
		editor.commit();
		return true;
	}

}
