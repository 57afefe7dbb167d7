/*
 * Checks the language module in three parts. openConnection sets up its tables once for each data
 * version and records that version. The saved language settings survive a reload. ArbStyleActivity
 * resizes and recolours a view tree that it finds by id.
 */
package com.dalvevex.arblanguage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvevex.arbstandard.ArbSetting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ArbLangTest {

	@Test
	public void openConnectionRunsTheTablesOncePerVersionAndKeepsTheVersion() {
		// An empty version makes openConnection treat the tables as not yet set up.
		ArbLangSetting.version = "";
		ArbLangActivity activity = Robolectric.buildActivity(ArbLangActivity.class).setup().get();

		assertTrue(ArbLangGlobal.openConnection(activity));
		// Setting up the tables shows exactly one toast.
		assertEquals(1, ShadowToast.shownToastCount());
		// Points ArbSetting at the language connection to prove the opened database can store and
		// read values.
		ArbSetting.conl = ArbLangGlobal.con;
		ArbSetting.SetValueInt("Count", 3);
		assertEquals(3, ArbSetting.GetInt("Count", 0));

		ArbLangSetting.version = "";
		// reloadRegister brings back "Data.01", the version the first open recorded.
		ArbLangSetting.reloadRegister(activity);
		assertEquals("Data.01", ArbLangSetting.version);
		assertTrue(ArbLangGlobal.openConnection(activity));
		// The count is still 1, so the second open with the same version ran no table setup.
		assertEquals(1, ShadowToast.shownToastCount());
	}

	@Test
	public void theSettingsOfTheLanguageAreSavedAndReadBack() {
		ArbLangActivity activity = Robolectric.buildActivity(ArbLangActivity.class).setup().get();
		ArbLangSetting.indexLang = 2;
		ArbLangSetting.sizeFont = 9;
		ArbLangSetting.saveRegister(activity);
		// Changes the in-memory values after saving, so the reload must restore 2 and 9 rather
		// than keep these.
		ArbLangSetting.indexLang = 0;
		ArbLangSetting.sizeFont = 6;

		ArbLangSetting.reloadRegister(activity);
		assertEquals(2, ArbLangSetting.indexLang);
		assertEquals(9, ArbLangSetting.sizeFont);
	}

	@Test
	public void theStyleSizesTheTextsKeepingTheirColourAndRecoloursTheMatchingBackgrounds() {
		ArbStyleActivity activity = Robolectric.buildActivity(ArbStyleActivity.class).setup().get();
		LinearLayout root = new LinearLayout(activity);
		// setSizeLayout and setColorLayout are given id 1 to find this root.
		root.setId(1);
		LinearLayout matching = new LinearLayout(activity);
		matching.setBackgroundColor(Color.BLACK);
		LinearLayout other = new LinearLayout(activity);
		other.setBackgroundColor(Color.WHITE);
		TextView text = new TextView(activity);
		text.setTextColor(Color.RED);
		Button button = new Button(activity);
		matching.addView(text);
		root.addView(matching);
		root.addView(other);
		root.addView(button);
		activity.setContentView(root);

		activity.setSizeLayout(activity, 1, ArbStyleActivity.TypeSize.Large);
		TextView large = new TextView(activity);
		large.setTextAppearance(activity, android.R.style.TextAppearance_Large);
		// Large must match the text size that the platform's TextAppearance_Large gives.
		assertEquals(large.getTextSize(), text.getTextSize(), 0.01f);
		assertEquals(Color.RED, text.getCurrentTextColor());

		int blue = activity.getResources().getColor(android.R.color.holo_blue_dark);
		// The pairs map black to blue and blue to green. The black layout must end blue, not be
		// carried on to green.
		activity.setColorLayout(activity, 1, new ArbStyleActivity.ColorLayout[] {
				new ArbStyleActivity.ColorLayout(activity, android.R.color.black, android.R.color.holo_blue_dark),
				new ArbStyleActivity.ColorLayout(activity, android.R.color.holo_blue_dark, android.R.color.holo_green_dark) });
		assertEquals(blue, ((ColorDrawable) matching.getBackground()).getColor());
		// The white background matches no pair and is left alone.
		assertEquals(Color.WHITE, ((ColorDrawable) other.getBackground()).getColor());
		// The button's background is expected to end blue as well.
		assertEquals(blue, ((ColorDrawable) button.getBackground()).getColor());
	}
}
