/*
 * Base Activity that runs a staged startup sequence and an optional double-press exit. startTimer
 * schedules one-shot ticks, and each tick posts back to the handler's thread and bumps a shared
 * counter. At counts 10, 25 and 50 it calls the overridable hooks startSetting, reloadLanguage and
 * openConnection, shows a toast at 75, and calls showProgram at 100. onBackPressed checks
 * IsDoubleClose and the doubleClose hook before closing, and small helpers show toasts from any
 * thread or end the process.
 */
package com.dalvevex.arbactivity;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import java.util.Timer;
import java.util.TimerTask;

public class ArbBaseActivity extends Activity {
	/**
	 * When true, the first back press only shows messageExit, and a second press within 2000 ms is
	 * needed to close.
	 */
	public boolean IsDoubleClose = false;
	public boolean IsShowProgram = false;

	/**
	 * Shared by every tick and never reset, so calling startTimer again after it reached 100 goes
	 * straight to showProgram on the first tick (101 is not below 100).
	 */
	private int timeStart = 0;

	private boolean doubleBackToExitPressedOnce = false;
	public String messageExit = "Press again to exit";

	public void startTimer() {
		// 25 ms per tick gives 100 ticks, so showProgram comes after at least about 2500 ms; 25 is
		// also above 1, so the 75% toast is shown.
		startTimer(25);
	}

	/**
	 * time is the delay in ms before each tick. Call it on a thread with a Looper, since new
	 * Handler() binds to it and every hook then runs on that thread.
	 */
	public void startTimer(final int time) {
		// Handler bound to the calling (UI) thread
		final Handler handler = new Handler();

		// Timer in background
		final Timer timerSplash = new Timer();
		TimerTask timerTask = new TimerTask() {
			@Override
			public void run() {
				// each tick has a timer of its own, whose thread ends after this one task
				timerSplash.cancel();
				// Continue the work on the handler's thread
				handler.post(new Runnable() {
					public void run() {
						timeStart++;
						if (timeStart == 10) {
							startSetting();
						}
						if (timeStart == 25) {
							reloadLanguage();
						}
						if (timeStart == 50) {
							// A false return ends the chain: no further tick is scheduled and
							// showProgram is never reached.
							if (!openConnection()) {
								return;
							}
						}
						if (timeStart == 75) {
							if (time > 1) {
								Toast.makeText(ArbBaseActivity.this,
										" Loading 75% ", Toast.LENGTH_SHORT)
										.show();
							}
						}
						// Each tick schedules the next one only after its own work, so ticks never
						// overlap.
						if (timeStart < 100) {
							startTimer(time);
						} else {
							showProgram();
						}
					}
				});
			}
		};
		timerSplash.schedule(timerTask, time);
	}

	public void startSetting() {
	}

	public void reloadLanguage() {
	}

	public boolean openConnection() {
		return true;
	}

	public void showProgram() {
		IsShowProgram = true;
	}

	/**
	 * Asked before any back-press close; returning false keeps the activity open.
	 */
	public boolean doubleClose() {
		return true;
	}

	@Override
	public void onBackPressed() {
		if (IsDoubleClose) {
			// two press return button for close program
			if (doubleBackToExitPressedOnce) {
				if (doubleClose()) {
					super.onBackPressed();
				}
				return;
			}

			this.doubleBackToExitPressedOnce = true;
			Toast.makeText(this, messageExit, Toast.LENGTH_SHORT).show();

			// Clears the flag after 2000 ms, so presses further apart than that each show the
			// message again.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					doubleBackToExitPressedOnce = false;
				}
			}, 2000);
		} else {
			if (doubleClose()) {
				super.onBackPressed();
			}
		}
	}

	/**
	 * Listener that finishes this activity; as an inner class it has to be created through an
	 * activity instance.
	 */
	public class close_click implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			finish();
		}
	}

	public void showMes(String mes) {
		Toast.makeText(ArbBaseActivity.this, mes, Toast.LENGTH_SHORT).show();
	}

	// use when you want show Message from Thread
	public void showMesThreed(final String mes) {
		// Runs the toast on the UI thread from any caller thread; exceptions from the toast are
		// dropped.
		runOnUiThread(new Runnable() {
			public void run() {
				try {
					ArbBaseActivity.this.showMes(mes);
				} catch (Exception err) {
				}
			}
		});
	}
	
	public void closeAll() {
		// System.exit(0) ends the whole process, not just this activity.
		super.finish();
		System.exit(0);
	}

}
