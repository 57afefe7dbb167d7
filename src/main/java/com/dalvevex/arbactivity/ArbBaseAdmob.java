/*
 * Adds AdMob banners and an interstitial on top of the startup activity. Two independent banner
 * slots each create an AdView, place it in a LinearLayout found by id, and reveal that layout on
 * the first load; their lifecycle is passed on in onPause, onResume and onDestroy.
 * startAdmobInterstitial sets up and loads the interstitial and can reload it after each close.
 * showAdmobThread later shows it behind a progress dialog after a delay, using flags that the ad
 * listener keeps current.
 */
package com.dalvevex.arbactivity;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class ArbBaseAdmob extends ArbBaseActivity {
	public static final String adsID = "ca-app-pub-3940256099942544/6300978111"; // banner
	public static final String adsInterstitialID = "ca-app-pub-3940256099942544/1033173712"; // Interstitial

	private AdView adView1;
	private AdView adView2;
	/**
	 * Make the layout reveal happen only on the first successful load of each banner.
	 */
	private boolean isLoaded1 = false;
	private boolean isLoaded2 = false;

	private InterstitialAd interstitialAd;
	/**
	 * True only while a loaded interstitial waits to be shown; set by the listener, and cleared on
	 * each new request, on a failure and on a show.
	 */
	private boolean isLoadedInterstitial = false;
	/**
	 * When true, closing the interstitial starts loading the next one.
	 */
	private boolean isReloadInterstitial = false;
	/**
	 * Set once setup has begun; show calls check it so interstitialAd is not used before it
	 * exists.
	 */
	private boolean isAdsInterstitial = false;

	/**
	 * layoutADS is the id of a LinearLayout in the current content view, and isSmart picks
	 * SMART_BANNER over BANNER. Unlike startAdmob2, the layout is not hidden first. Any exception,
	 * such as a null layout from an unknown id, is swallowed and the slot stays empty.
	 */
	public void startAdmob(String unitID, final int layoutADS, boolean isSmart) {
		try {
			adView1 = new AdView(this);
			if (isSmart) {
				adView1.setAdSize(AdSize.SMART_BANNER);
			} else {
				adView1.setAdSize(AdSize.BANNER);
			}

			adView1.setAdUnitId(unitID);

			final LinearLayout layout = (LinearLayout) findViewById(layoutADS);
			layout.addView(adView1);

			AdRequest adRequest = new AdRequest.Builder()
					.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
					.addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE").build();
			adView1.loadAd(adRequest);

			adView1.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					if (!isLoaded1) {
						isLoaded1 = true;
						layout.setVisibility(View.VISIBLE);
					}
				}
			});
		} catch (Exception ex) {

		}
	}

	public void startAdmob2(String unitID, final int layoutADS, boolean isSmart) {
		try {
			adView2 = new AdView(this);
			if (isSmart) {
				adView2.setAdSize(AdSize.SMART_BANNER);
			} else {
				adView2.setAdSize(AdSize.BANNER);
			}

			adView2.setAdUnitId(unitID);

			final LinearLayout layout = (LinearLayout) findViewById(layoutADS);
			// Hidden until the first load, so an empty slot takes no space.
			layout.setVisibility(View.GONE);
			layout.addView(adView2);

			AdRequest adRequest = new AdRequest.Builder()
					.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
					.addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE").build();
			adView2.loadAd(adRequest);

			adView2.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					if (!isLoaded2) {
						isLoaded2 = true;
						layout.setVisibility(View.VISIBLE);
					}
				}
			});
		} catch (Exception ex) {

		}
	}

	public void startAdmobInterstitial(String unitID, boolean isReload) {
		startAdmobInterstitial(unitID, isReload, true);
	}

	public void startAdmobInterstitial(String unitID, boolean isReload,
			boolean isClose) {
		// An empty unitID skips setup and leaves isAdsInterstitial false, so later show calls do
		// nothing.
		if (unitID.equals("")) {
			return;
		}
		try {
			isAdsInterstitial = true;
			isReloadInterstitial = isReload;

			interstitialAd = new InterstitialAd(this);
			interstitialAd.setAdUnitId(unitID);

			interstitialAd.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					isLoadedInterstitial = true;
				}

				@Override
				public void onAdFailedToLoad(int errorCode) {
					isLoadedInterstitial = false;
				}

				@Override
				public void onAdClosed() {
					if (isReloadInterstitial) {
						loadInterstitial();
					}
				}
			});
			loadInterstitial();
		} catch (Exception ex) {

		}
	}

	/**
	 * Clears the ready flag before requesting, so a show attempt between the request and
	 * onAdLoaded is refused.
	 */
	private void loadInterstitial() {
		isLoadedInterstitial = false;

		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
	}

	/**
	 * Shows only when setup ran, the SDK reports the ad loaded and the listener flag agrees;
	 * clearing the flag keeps the same ad from being shown twice. Returns whether it was shown.
	 */
	private boolean showAdmobInterstitial() {
		boolean result = false;
		if ((isAdsInterstitial) && (interstitialAd.isLoaded())
				&& (isLoadedInterstitial)) {
			interstitialAd.show();
			isLoadedInterstitial = false;
			result = true;
		}

		return result;
	}

	public void showAdmobThread() {
		showAdmobThread(350);
	}

	/**
	 * t is the delay in ms. The dialog opens only when an ad is ready; the sleep runs on a worker
	 * thread so the UI stays responsive, and the show is handed back to the UI thread.
	 */
	public void showAdmobThread(final int t) {
		if (isLoadedInterstitial) {
			final ProgressDialog dialog = ProgressDialog.show(this, "",
					"Loading ADS", true);
			new Thread() {
				@Override
				public void run() {
					try {
						sleep(t);
						ArbBaseAdmob.this.runOnUiThread(new Runnable() {
							public void run() {
								if (isAdsInterstitial) {
									showAdmobInterstitial();
								}
							}
						});
						dialog.cancel();
					} catch (Exception ex) {
					}
				}
			}.start();
		}
	}

	/** Called before the activity is destroyed. */
	@Override
	public void onDestroy() {
		// The null checks cover slots that were never started.
		if (adView1 != null)
			adView1.destroy();
		if (adView2 != null)
			adView2.destroy();
		super.onDestroy();
	}

	/** Called when leaving the activity */
	@Override
	public void onPause() {
		if (adView1 != null)
			adView1.pause();
		if (adView2 != null)
			adView2.pause();
		super.onPause();
	}

	/** Called when returning to the activity. */
	@Override
	public void onResume() {
		// super runs first here but last in onPause, so the ad views pause before the activity
		// does and resume after it.
		super.onResume();
		if (adView1 != null)
			adView1.resume();
		if (adView2 != null)
			adView2.resume();
	}
}
