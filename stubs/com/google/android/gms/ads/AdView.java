// Stand-in for the Google Mobile Ads SDK, an ad service that is not rebuilt here: a plain grey
// bar of the banner's height; a load reports onAdLoaded to the listener.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	private AdListener listener;

	public AdView(Context context) {
		super(context);
		setBackgroundColor(0xFFCCCCCC);
	}

	public void setAdSize(AdSize size) {
		setMinimumHeight((int) (size.heightDp * getResources().getDisplayMetrics().density));
	}

	public void setAdUnitId(String unitId) {
	}

	public void setAdListener(AdListener adListener) {
		listener = adListener;
	}

	// posted, since the caller sets its listener after loadAd
	public void loadAd(AdRequest request) {
		// Always succeeds here. The real SDK may report onAdFailedToLoad instead.
		post(new Runnable() {
			public void run() {
				if (listener != null)
					listener.onAdLoaded();
			}
		});
	}

	public void destroy() {
	}

	public void pause() {
	}

	public void resume() {
	}
}
