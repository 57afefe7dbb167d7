/*
 * Static startup hook taking an activity; its body is empty, so it has no effect.
 */
package com.dalvevex.arbactivity;

import android.app.Activity;

public class ArbBaseType {
	public static void StartTypeApp(Activity act) {
	}	
}
