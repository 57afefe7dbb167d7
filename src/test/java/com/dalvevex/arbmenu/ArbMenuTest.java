/*
 * A two-row ArbMenu shows its rows in a dialog, in the order startMenu adds them. A tap reports
 * the row's id, not its position, and dismisses the dialog. The static isClose turns true only
 * once the main looper has run.
 */
package com.dalvevex.arbmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ArbMenuTest {

	static class TwoRows extends ArbMenu {
		/**
		 * Static so that the test can read what clickMenu received after the tap.
		 */
		static int clicked = -1;

		TwoRows(Activity activity) {
			super(activity);
		}

		@Override
		public void startMenu() {
			addRow(7, "Seven");
			addRow(3, "Three");
		}

		@Override
		public void clickMenu(int id) {
			// Records the id that ArbMenu hands over for the tapped row.
			clicked = id;
		}
	}

	@Test
	public void theRowsKeepTheirOrderAndATapGivesTheRowsIdAndCloses() {
		TwoRows menu = new TwoRows(Robolectric.buildActivity(Activity.class).setup().get());
		Dialog dialog = ShadowDialog.getLatestDialog();
		ListView list = (ListView) dialog.findViewById(R.id.listArbSearch);

		assertEquals(2, menu.rowCount);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Three", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.textName)).getText().toString());
		assertFalse(ArbMenu.isClose);

		// Position 1 is the second row added, "Three", whose id is 3.
		list.performItemClick(null, 1, 1);
		assertEquals(3, TwoRows.clicked);
		assertFalse(dialog.isShowing());
		// isClose is set by work that runs only when the main looper idles, not at the moment of
		// the tap.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ArbMenu.isClose);
	}
}
