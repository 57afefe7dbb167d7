package com.dalvevex.arbstandard;

import android.content.Context;

public class ArbSystem {

	/**
	 * The versionName of the manifest; "" when it can't be read.
	 */
	public static String getVersionName(Context context) {
		try {
			// Gives null when the manifest has no versionName. Only a failed lookup gives "".
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			return "";
		}
	}

}
