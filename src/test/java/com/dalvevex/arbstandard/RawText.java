package com.dalvevex.arbstandard;

import android.app.Activity;
import android.content.res.Resources;

import org.robolectric.Robolectric;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** An activity whose raw files all hold one given text, to feed the readers of raw files. */
public class RawText extends Activity {
	/**
	 * Static, because Robolectric builds the activity itself. Each call to activity() replaces the
	 * text for all RawText activities.
	 */
	private static String text = "";

	public static Activity activity(String text) {
		RawText.text = text;
		return Robolectric.buildActivity(RawText.class).setup().get();
	}

	@Override
	public Resources getResources() {
		Resources base = super.getResources();
		return new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
			@Override
			public InputStream openRawResource(int id) {
				// Every raw id returns the same text, so the ids the tests pass are ignored.
				return new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
			}
		};
	}
}
