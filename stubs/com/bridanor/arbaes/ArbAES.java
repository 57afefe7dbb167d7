// Stand-in for the decoder of the encrypted page files: the project keeps no working decoder and
// ships no page file, so this decodes nothing.
package com.bridanor.arbaes;

import android.content.Context;

public class ArbAES {
	/**
	 * Marks the first entry "" so that a caller reads no lines.
	 */
	public void decryptArray(Context context, int resID, String key, String[] lines) {
		lines[0] = "";
	}
}
