/*
 * Static helper that shows a short toast for any given activity.
 */
package com.dalvevex.arbactivity;

import android.app.Activity;
import android.widget.Toast;

public class ArbBaseGlobal {
	public static void ShowMessage(Activity act,String mes) {				
			Toast.makeText(act, mes, Toast.LENGTH_SHORT).show();
	}
					
}
