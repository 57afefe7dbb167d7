/*
 * Runs under Robolectric and checks two ArgGlobal entry points on one activity. openMoreApp must
 * show a dialog whose list has three apps and whose header names the developer. openPublicity must
 * start an activity whose data is the publisher page, with the package name as its id.
 */
package com.bridanor.argstandard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ArgGlobalTest {

	@Test
	public void moreAppListsTheOtherAppsAndPublicityOpensThePublishersPage() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ArgGlobal.openMoreApp(activity);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(3, ((ListView) dialog.findViewById(R.id.listView)).getAdapter().getCount());
		// The header id is taken from the arbstandard library's R because the dialog layout comes
		// from that library; the list id resolves the same from this package's R.
		assertEquals("Example-Dev", ((TextView) dialog.findViewById(com.dalvevex.arbstandard.R.id.textUrl)).getText().toString());

		ArgGlobal.openPublicity(activity);
		assertEquals("http://www.publisher.example/?id=" + activity.getPackageName(),
				shadowOf(activity).getNextStartedActivity().getDataString());
	}
}
