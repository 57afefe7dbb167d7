package com.dalvevex.arbstandard;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class ArbInternet {

	/**
	 * Opens this app's page in the store, where it can be rated.
	 */
	public static void reatingApp(Activity activity) {
		try {
			// The market: scheme needs a store app. When none is installed, the exception is
			// logged.
			Intent intent = new Intent(Intent.ACTION_VIEW,
					Uri.parse("market://details?id=" + activity.getPackageName()));
			activity.startActivity(intent);
		} catch (Exception e) {
			ArbSetting.AddMessage("Error Rating App " + e.getMessage());
		}
	}

	/**
	 * Shares a text that names the app and links to its store page.
	 */
	public static void shareApp(Activity activity) {
		try {
			// labelRes is 0 when the label isn't a resource. getString then throws, and nothing is
			// shared.
			String name = activity.getString(activity.getApplicationInfo().labelRes);
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_SUBJECT, name);
			intent.putExtra(Intent.EXTRA_TEXT, name
					+ "\nhttps://play.google.com/store/apps/details?id=" + activity.getPackageName());
			// The chooser is shown every time, even when the user has a default app for sharing.
			activity.startActivity(Intent.createChooser(intent, "Share App"));
		} catch (Exception e) {
			ArbSetting.AddMessage("Error Share App " + e.getMessage());
		}
	}

}
