/*
 * ArbAdapterParts reads raw text line by line through RawText. Names are trimmed, lines that are
 * blank or only spaces are dropped, and rows are numbered from 1. Old sets the text colours and
 * the number prefix used by getView. A raw file that cannot be found gives no rows.
 */
package com.dalvevex.arbstandard;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ArbAdapterPartsTest {

	private static ArbAdapterParts read(String text) {
		return new ArbAdapterParts(RawText.activity(text), 1);
	}

	@Test
	public void blankLinesAreSkippedAndTheRowsAreNumberedFromOne() {
		// The lines are "", "  First  ", "", "   ", "Second", "Third" and "", which leave three
		// rows.
		ArbAdapterParts parts = read("\n  First  \n\n   \nSecond\nThird\n\n");

		assertEquals(3, parts.getCount());
		assertEquals("First", parts.Row[0].Name);
		assertEquals(1, parts.Row[0].Num);
		assertEquals("Second", parts.Row[1].Name);
		assertEquals(2, parts.Row[1].Num);
		assertEquals(3, parts.Row[2].Num);
	}

	@Test
	public void aRowShowsItsNumberAndNameInTheGivenLook() {
		ArbAdapterParts parts = read("Alpha\nBeta\n");
		// From the assertions below: the name colour is 0xFF077BA7, the number colour is
		// 0xFF112233 and the number prefix is "No. ".
		parts.Old(null, 1, 0, 0xFF077BA7, 0xFF112233, 0, 0, "No. ", false);

		View row = parts.getView(1, null, null);
		TextView name = (TextView) row.findViewById(R.id.textName);
		TextView num = (TextView) row.findViewById(R.id.textNum);
		assertEquals("Beta", name.getText().toString());
		// Row index 1 has Num 2, so the prefix gives "No. 2".
		assertEquals("No. 2", num.getText().toString());
		assertEquals(0xFF077BA7, name.getCurrentTextColor());
		assertEquals(0xFF112233, num.getCurrentTextColor());
	}

	@Test
	public void aMissingFileGivesNoRows() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// A plain Activity holds no raw resource with id 0, and the adapter is expected to give
		// zero rows.
		assertEquals(0, new ArbAdapterParts(activity, 0).getCount());
	}
}
