/*
 * Keeps user settings and a message log in static fields shared by the process. The settings are
 * copied to and from a private SharedPreferences file named after the app_name string.
 * reloadRegister and saveRegister use the same five keys, so each reads back what the other
 * stores.
 */
package com.dalvevex.arblanguage;

import android.app.Activity;
import android.content.SharedPreferences;

public class ArbLangSetting extends ArbLangActivity {
	public static int indexLang = 0, numberType = 0, angleType = 0, sizeFont = 6;
	public static final int addSizeFont = 10;
	public static String message = "";
	public static String version = "";

	public static void addMes(String text) {
		// Each entry is wrapped in newlines, so addMes("a") then addMes("b") on an empty log gives
		// "\na\n\nb\n".
		message += "\n" + text + "\n";
	}

	public static void addMes(String id, String text) {
		message += "\n" + id + ":" + text + "\n";
	}

	public static void reloadRegister(Activity activity) {
		String register = activity.getString(R.string.app_name);
		SharedPreferences myPrefs = activity.getSharedPreferences(register, MODE_PRIVATE);
		// Current field values serve as defaults, so a missing key leaves its field unchanged.
		indexLang = myPrefs.getInt("indexLang", indexLang);
		numberType = myPrefs.getInt("numberType", numberType);
		angleType = myPrefs.getInt("angleType", angleType);
		sizeFont = myPrefs.getInt("sizeFont", sizeFont);
		version = myPrefs.getString("version", version);
	}

	public static void saveRegister(Activity activity) {
		String register = activity.getString(R.string.app_name);
		SharedPreferences myPrefs = activity.getSharedPreferences(register, MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = myPrefs.edit();
		prefsEditor.putInt("indexLang", indexLang);
		prefsEditor.putInt("numberType", numberType);
		prefsEditor.putInt("angleType", angleType);
		prefsEditor.putInt("sizeFont", sizeFont);
		prefsEditor.putString("version", version);
		// commit writes synchronously, so the values are stored when this method returns.
		prefsEditor.commit();
	}
}
