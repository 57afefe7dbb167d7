package com.bridanor.conversationarar;

import android.view.View;
import android.widget.ListView;

import com.dalvevex.arbstandard.ArbAdapterParts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command: runs Main in its host, Robolectric, and prints what the main screen shows.
 * It is not one of the tests (mvn test -Dtest=Launch runs it).
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	public void start() {
		// Returns Main already past the splash screen.
		Main main = Start.main();
		ArbAdapterParts levels = (ArbAdapterParts) ((ListView) main.findViewById(R.id.listParts)).getAdapter();
		System.out.println("Levels:");
		// Num counts only the non-empty lines of the file, so it can differ from i + 1.
		for (int i = 0; i < levels.getCount(); i++)
			System.out.println("  " + levels.Row[i].Num + ". " + levels.Row[i].Name);
		System.out.println("Flags shown:"
				+ (main.findViewById(R.id.linearEnglish).getVisibility() == View.VISIBLE ? " English" : "")
				+ (main.findViewById(R.id.linearGermany).getVisibility() == View.VISIBLE ? " German" : "")
				+ (main.findViewById(R.id.linearArabic).getVisibility() == View.VISIBLE ? " Arabic" : ""));
	}
}
