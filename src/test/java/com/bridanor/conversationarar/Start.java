package com.bridanor.conversationarar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Looper;

import com.dalvevex.arbspeech.ArbSpeechSetting;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

/**
 * Starts Main as the platform does and lets its splash timer run; the app's settings are static,
 * so each start begins from their defaults.
 */
final class Start {
	/**
	 * Statics outlive a single test, so every setting is put back to its default here.
	 */
	static Main main() {
		ArbSpeechSetting.IndexLang1 = 0;
		ArbSpeechSetting.IndexSize = 1;
		ArbSpeechSetting.Rate = 10;
		ArbSpeechSetting.IsAutoSpeak = true;
		ArbSpeechSetting.IndexMoreApp = 0;
		return again();
	}

	/** A further start that keeps what the earlier ones saved. */
	static Main again() {
		// setup() runs create, start and resume.
		final Main main = Robolectric.buildActivity(Main.class).setup().get();
		// IsShowProgram turns true only after the splash timer has run on the main looper.
		idleUntil(() -> main.IsShowProgram);
		// a more-apps prompt loads on a thread of its own behind a progress dialog
		final Dialog loading = ShadowDialog.getLatestDialog();
		// Only a progress dialog is waited for. Any other dialog is left open for the caller.
		if (loading instanceof ProgressDialog)
			idleUntil(() -> !loading.isShowing());
		return main;
	}

	static void idleUntil(BooleanSupplier done) {
		// After 15 s this returns without failing, and the caller's assertions report the timeout.
		long end = System.currentTimeMillis() + 15000;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
			try {
				// The sleep lets background threads progress. idle() then runs what they posted.
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
