// Stand-in for the Google Mobile Ads SDK, an ad service that is not rebuilt here: only what
// ArbBaseAdmob calls.
package com.google.android.gms.ads;

public class AdSize {
	public static final AdSize BANNER = new AdSize(50);
	/**
	 * Fixed at 50 dp here. In the real SDK, the smart banner's height follows the screen.
	 */
	public static final AdSize SMART_BANNER = new AdSize(50);

	final int heightDp;

	private AdSize(int heightDp) {
		this.heightDp = heightDp;
	}
}
