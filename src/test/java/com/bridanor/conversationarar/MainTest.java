/*
 * Checks the first screen after start: the splash is hidden and the main layout is shown, and the
 * level list has three rows in a fixed order. Of the language flags, only German is visible.
 */
package com.bridanor.conversationarar;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import com.dalvevex.arbstandard.ArbAdapterParts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
	@Test
	public void leavesTheSplashForTheLevelsAndTheGermanFlag() {
		Main main = Start.main();

		assertEquals(View.GONE, main.findViewById(R.id.include_splash).getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.include_main).getVisibility());
		// Rows are read from the adapter's Row array rather than from views, so nothing has to be
		// laid out first.
		ArbAdapterParts levels = (ArbAdapterParts) ((ListView) main.findViewById(R.id.listParts)).getAdapter();
		assertEquals(3, levels.getCount());
		assertEquals("Greetings", levels.Row[0].Name);
		assertEquals("At the Restaurant", levels.Row[1].Name);
		assertEquals("Travel", levels.Row[2].Name);
		assertEquals(View.VISIBLE, main.findViewById(R.id.linearGermany).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.linearEnglish).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.linearArabic).getVisibility());
	}
}
