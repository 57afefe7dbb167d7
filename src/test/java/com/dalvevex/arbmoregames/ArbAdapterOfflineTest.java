/*
 * Checks that one line without its two semicolons leaves ArbAdapterOffline with no rows, even
 * though the line before it is valid.
 */
package com.dalvevex.arbmoregames;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.dalvevex.arbstandard.RawText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ArbAdapterOfflineTest {

	@Test
	public void aLineWithoutTwoSemicolonsEndsTheListWithNoRows() {
		// RawText serves the same text for any raw id, so the 1 only has to be passed along.
		ArbAdapterOffline adapter = new ArbAdapterOffline(null, 1,
				RawText.activity("First;com.example.first;\nSecond only\nThird;com.example.third;\n"));
		assertEquals(0, adapter.getCount());
	}
}
