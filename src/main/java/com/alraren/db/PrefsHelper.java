/*
 * Wraps SharedPreferences so that several set calls are batched into one edit. The setters create
 * a shared editor on first use, and no pending value is stored until save runs. save applies the
 * editor asynchronously on Gingerbread and newer, otherwise commits it, and then drops it so the
 * next set starts a fresh one.
 */
package com.alraren.db;

import android.content.SharedPreferences;
import android.os.Build;

public class PrefsHelper {
	SharedPreferences prefs;
	SharedPreferences.Editor editor;

	public PrefsHelper(SharedPreferences pref) {
		prefs = pref;
	}

	public void setBoolean(String key, boolean value) {
		ensureEditor();
		editor.putBoolean(key, value);
	}

	public void setInt(String key, int value) {
		ensureEditor();
		editor.putInt(key, value);
	}

	/**
	 * Reads go straight to prefs, so a value set but not yet saved is not visible here; a missing
	 * key reads as false.
	 */
	public boolean getBoolean(String key) {
		return prefs.getBoolean(key, false);
	}

	public int getInt(String key, int defValue) {
		return prefs.getInt(key, defValue);
	}

	public void save() {
		if (editor != null) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
				editor.apply();
			} else
				editor.commit();
			editor = null;
		}
	}

	private void ensureEditor() {
		if (editor == null)
			editor = prefs.edit();
	}
}
