/*
 * Reads and writes values in the private "fresco" preferences file through one stored editor.
 * connectDB must run first to fetch the preferences and that editor. Setters only stage changes,
 * and closeDB commits them synchronously, so reads made before closeDB still return the old
 * values.
 */
package com.zalnetra.d2b.data;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferenceManager {
	private SharedPreferences prefs;
	private SharedPreferences.Editor editor;
	private Context _context;
	private static final String PREFS_NAME = "fresco";

	/**
	 * Leaves the context null, so connectDB would throw for an instance built this way.
	 */
	public SharedPreferenceManager() {
	}
	public SharedPreferenceManager(Context _contextin) {
		_context=_contextin;
	}
	public void connectDB()
	{
		prefs = _context.getSharedPreferences(
				PREFS_NAME, Context.MODE_PRIVATE);
		editor = prefs.edit();
	}
	public void closeDB() 
	{
		editor.commit();
	}


	public void setInt(String preference, int value)
	{
		editor.putInt(preference, value);
	}
	/**
	 * An absent key reads as 0, so a stored 0 and a missing key look the same; getFloat behaves
	 * alike.
	 */
	public int getInt(String preference)
	{
		return prefs.getInt(preference, 0);
	}

	public void setFloat(String preference, float value)
	{
		editor.putFloat(preference, value);
	}
	public float getFloat(String preference)
	{
		return prefs.getFloat(preference, 0);
	}

	public void setBoolean(String preference, boolean value) 
	{
		editor.putBoolean(preference, value);
	}
	public boolean getBoolean(String preference) 
	{
		return prefs.getBoolean(preference, false);//default taken as false
	}
	/**
	 * Reads the same kind of boolean key as getBoolean but defaults to true, so an unset flag
	 * reports a first launch until false is stored and committed.
	 */
	public boolean isFirstTimeLaunch(String preference) 
	{
		return prefs.getBoolean(preference, true);//default taken as true
	}
	public void setString(String preference, String value) 
	{
		editor.putString(preference, value);
	}
	public String getString(String preference) {

		return prefs.getString(preference, "");
	}

}
