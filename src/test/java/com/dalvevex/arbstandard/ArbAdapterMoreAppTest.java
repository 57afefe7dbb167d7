/*
 * Reads the app_more raw file through ArbAdapterMoreApp. The expected three rows show that the
 * app's own line is skipped. The last row's name is aligned left and centred vertically. An app
 * with no drawable of its own falls back to the launcher icon.
 */
package com.dalvevex.arbstandard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ArbAdapterMoreAppTest {

	@Test
	public void theAppsOwnLineIsSkippedAndAnAppWithoutItsDrawableGetsTheLauncherIcon() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ListView list = new ListView(activity);
		ArbAdapterMoreApp adapter = new ArbAdapterMoreApp(activity, list, ArbFile.getRawID(activity, "app_more"), false);

		// Three rows from app_more; ArbReference lists four from the same file.
		assertEquals(3, adapter.getCount());
		View last = adapter.getView(2, null, list);
		TextView name = (TextView) last.findViewById(R.id.textName);
		assertEquals("Advanced Conversation", name.getText().toString());
		assertEquals(Gravity.LEFT | Gravity.CENTER_VERTICAL, name.getGravity());
		ImageView icon = (ImageView) last.findViewById(R.id.imageView);
		// The icon is checked by the resource it was created from; ic_launcher is the fallback.
		assertEquals(R.drawable.ic_launcher, shadowOf(icon.getDrawable()).getCreatedFromResId());
	}
}
