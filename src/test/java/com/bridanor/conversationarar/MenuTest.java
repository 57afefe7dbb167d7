/*
 * Exercises the main menu through Robolectric. Either the menu button or the menu key opens a
 * dialog list, and choose() taps a row by its index in ROWS, so ROWS must match the menu's order.
 * Each row's effect is checked through the Intent that Main starts next or the dialog it shows.
 * The settings screen is built from its Intent to check that its values are read from and written
 * to the shared preferences named after the app.
 */
package com.bridanor.conversationarar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dalvevex.arbspeech.ArbSpeechSetting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	/**
	 * Order matters: a row's index here is the position clicked in the menu list, and the first
	 * test checks each row's text against it.
	 */
	private static final String[] ROWS = { "Setting", "More App", "Rating App", "Share App", "About", "Exit" };

	/** Opens the menu with the menu button and taps the row of that name. */
	private static Main choose(String row) {
		Main main = Start.main();
		main.findViewById(R.id.linearMenu).performClick();
		ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listArbSearch);
		// For example, "Setting" gives position 0 and "Exit" gives position 5.
		int position = java.util.Arrays.asList(ROWS).indexOf(row);
		list.performItemClick(null, position, position);
		return main;
	}

	private static String text(View view) {
		return ((TextView) view).getText().toString();
	}

	private static SharedPreferences prefs(Context context) {
		// These are the preferences the settings assertions read, keyed by the app name in private
		// mode.
		return context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE);
	}

	private static ArbSpeechSetting openSetting() {
		Main main = choose("Setting");
		return Robolectric.buildActivity(ArbSpeechSetting.class, shadowOf(main).getNextStartedActivity())
				.setup().get();
	}

	@Test
	public void theMenuButtonAndTheMenuKeyListTheRows() {
		Main main = Start.main();
		main.findViewById(R.id.linearMenu).performClick();
		Dialog byButton = ShadowDialog.getLatestDialog();
		assertTrue(byButton.isShowing());
		ListView list = (ListView) byButton.findViewById(R.id.listArbSearch);
		assertEquals(ROWS.length, list.getAdapter().getCount());
		for (int i = 0; i < ROWS.length; i++)
			assertEquals(ROWS[i], text(list.getAdapter().getView(i, null, list).findViewById(R.id.textName)));
		byButton.dismiss();

		// The menu key is sent to the window as a down and an up event, and it must open a new
		// dialog rather than show the dismissed one again.
		View window = main.getWindow().getDecorView();
		window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
		Dialog byKey = ShadowDialog.getLatestDialog();
		assertTrue(byKey != byButton && byKey.isShowing());
		assertEquals(ROWS.length, ((ListView) byKey.findViewById(R.id.listArbSearch)).getAdapter().getCount());
	}

	@Test
	public void settingShowsTheStoredValuesAndBackSavesThemForTheNextStart() {
		ArbSpeechSetting setting = openSetting();
		// The language choice is hidden on this screen; the stored defaults are a medium font,
		// auto speak on and a rate of 10.
		assertEquals(View.GONE, setting.findViewById(R.id.layoutLanguage).getVisibility());
		assertTrue(((RadioButton) setting.findViewById(R.id.radioFontMedium)).isChecked());
		assertTrue(((CheckBox) setting.findViewById(R.id.checkAutoSpeak)).isChecked());
		assertEquals(10, ((SeekBar) setting.findViewById(R.id.seekRate)).getProgress());

		((RadioButton) setting.findViewById(R.id.radioFontLarge)).setChecked(true);
		((CheckBox) setting.findViewById(R.id.checkAutoSpeak)).setChecked(false);
		((SeekBar) setting.findViewById(R.id.seekRate)).setProgress(15);
		// the platform's back ends in finish(); Robolectric's Activity.onBackPressed skips it
		setting.finish();
		assertTrue(setting.isFinishing());
		// The large font is stored as IndexSize 2 and auto speak as false; both are read straight
		// from the preferences.
		assertEquals(2, prefs(setting).getInt("IndexSize", -1));
		assertFalse(prefs(setting).getBoolean("IsAutoSpeak", true));

		// The statics are reset to their defaults, so the next start can only end with 2, false
		// and 15 by reading the saved values.
		ArbSpeechSetting.IndexSize = 1;
		ArbSpeechSetting.IsAutoSpeak = true;
		ArbSpeechSetting.Rate = 10;
		Main next = Start.again();
		assertEquals(2, ArbSpeechSetting.IndexSize);
		assertFalse(ArbSpeechSetting.IsAutoSpeak);
		assertEquals(15, next.rateSpeak);
	}

	@Test
	public void cancelClosesTheSettingWithoutSaving() {
		ArbSpeechSetting setting = openSetting();
		((SeekBar) setting.findViewById(R.id.seekRate)).setProgress(3);
		// Menu item 1 cancels: the screen finishes without writing, so both the static and the
		// stored rate stay 10.
		shadowOf(setting).clickMenuItem(1);

		assertTrue(setting.isFinishing());
		assertEquals(10, ArbSpeechSetting.Rate);
		assertEquals(10, prefs(setting).getInt("Rate", -1));
	}

	@Test
	public void moreAppListsTheOtherAppsWithTheirIconsAndLinksToTheStore() {
		Main main = choose("More App");
		Dialog dialog = ShadowDialog.getLatestDialog();
		ListView list = (ListView) dialog.findViewById(com.dalvevex.arbstandard.R.id.listView);

		// The raw file lists three apps; the first row's name and icon resource are checked on a
		// freshly bound view.
		assertEquals(3, list.getAdapter().getCount());
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("Conversation English Arabic", text(first.findViewById(com.dalvevex.arbstandard.R.id.textName)));
		ImageView icon = (ImageView) first.findViewById(com.dalvevex.arbstandard.R.id.imageView);
		assertEquals(R.drawable.app_conversationenar, shadowOf(icon.getDrawable()).getCreatedFromResId());

		// Tapping a row opens that app's store page, and tapping the developer header opens the
		// publisher search.
		list.performItemClick(null, 0, 0);
		assertEquals("market://details?id=com.bridanor.conversationenar",
				shadowOf(main).getNextStartedActivity().getDataString());
		View developer = dialog.findViewById(com.dalvevex.arbstandard.R.id.textUrl);
		assertEquals("ExampleDev", text(developer));
		developer.performClick();
		assertEquals("market://search?q=pub:ExampleDev", shadowOf(main).getNextStartedActivity().getDataString());
	}

	@Test
	public void ratingOpensTheStorePageAndShareOffersALinkToIt() {
		Main main = choose("Rating App");
		assertEquals("market://details?id=com.bridanor.conversationarar",
				shadowOf(main).getNextStartedActivity().getDataString());

		// Sharing goes through a chooser whose wrapped Intent carries a plain-text link to this
		// package's store page.
		main = choose("Share App");
		Intent chooser = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", share.getType());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.bridanor.conversationarar"));
	}

	@Test
	public void aboutShowsTheVersionAndOpensTheWebAndTheMail() {
		Main main = choose("About");
		Dialog dialog = ShadowDialog.getLatestDialog();

		// The web and mail texts each start one Intent, the mail one as SENDTO with a mailto
		// address, and Close dismisses the dialog.
		assertEquals("Version: 1.0", text(dialog.findViewById(R.id.textVersion)));
		dialog.findViewById(R.id.textWeb).performClick();
		assertEquals("http://www.example.com/", shadowOf(main).getNextStartedActivity().getDataString());
		dialog.findViewById(R.id.textEmail).performClick();
		Intent mail = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto:info@example.com", mail.getDataString());
		dialog.findViewById(R.id.buttonClose).performClick();
		assertFalse(dialog.isShowing());
	}
}
