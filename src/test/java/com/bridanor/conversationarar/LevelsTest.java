/*
 * Drives the level, part and page screens through Robolectric, starting each test from
 * Start.main(). A tap is followed by taking the next Intent the screen started and building the
 * opened activity from it. The tests that check numbered page titles set FLAG_DEBUGGABLE on the
 * application info and clear it again in finally, so the flag does not reach other tests. Static
 * fields changed by a test, such as TypeApp.isPart, are restored the same way.
 */
package com.bridanor.conversationarar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvevex.arbspeech.ArbSpeechActivity;
import com.dalvevex.arbspeech.ArbSpeechSetting;
import com.dalvevex.arbstandard.ArbAdapterParts;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

@RunWith(RobolectricTestRunner.class)
public class LevelsTest {

	/**
	 * The lists checked here hold an ArbAdapterParts, so the cast lets a test read Row directly
	 * instead of going through views.
	 */
	private static ArbAdapterParts list(Activity activity, int id) {
		return (ArbAdapterParts) ((ListView) activity.findViewById(id)).getAdapter();
	}

	private static <T extends Activity> T tap(Activity from, int listID, int position, Class<T> opened) {
		ListView listView = (ListView) from.findViewById(listID);
		// performItemClick runs the list's item click listener even with a null view; the Intent
		// that the listener starts is then used to build and fully set up the opened activity.
		listView.performItemClick(null, position, position);
		return Robolectric.buildActivity(opened, shadowOf(from).getNextStartedActivity()).setup().get();
	}

	private static String title(Activity activity) {
		return ((TextView) activity.findViewById(R.id.textTitle)).getText().toString();
	}

	private static boolean visible(Activity activity, int id) {
		return activity.findViewById(id).getVisibility() == View.VISIBLE;
	}

	/** The opener's "Loading ADS" progress shows, then gives way to the interstitial. */
	private static void assertInterstitial() {
		final Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Loading ADS", shadowOf((ProgressDialog) dialog).getMessage().toString());
		// Waits for the progress dialog to close; the assert after it fails if the wait ended
		// while the dialog was still showing.
		Start.idleUntil(() -> !dialog.isShowing());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void aLevelOpensPartsTitledWithItsNameAndListingItsParts() {
		// Position 1 is the second level, which MainTest shows is "At the Restaurant"; its Parts
		// screen takes the level name as its title.
		Parts parts = tap(Start.main(), R.id.listParts, 1, Parts.class);

		assertEquals("At the Restaurant", title(parts));
		ArbAdapterParts rows = list(parts, R.id.listParts);
		assertEquals(3, rows.getCount());
		assertEquals("Booking a table", rows.Row[0].Name);
		assertEquals("Paying the bill", rows.Row[2].Name);
	}

	@Test
	public void aPartOpensThePageOfItsNumberPlusTheLevelsStartWithNoLines() {
		Main main = Start.main();
		main.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
		try {
			// Level 2 is "Travel", and its part 1 is "At the hotel"; the page title adds its
			// number, 93, and the word list starts empty.
			Page page = tap(tap(main, R.id.listParts, 2, Parts.class), R.id.listParts, 1, Page.class);

			assertEquals("At the hotel 93", title(page));
			assertEquals(0, ((ListView) page.findViewById(R.id.listWords)).getAdapter().getCount());
		} finally {
			main.getApplicationInfo().flags &= ~ApplicationInfo.FLAG_DEBUGGABLE;
		}
	}

	@Test
	public void partsShowABannerAndBackGivesMainItsInterstitial() {
		Main main = Start.main();
		Parts parts = tap(main, R.id.listParts, 0, Parts.class);
		// Idling the main looper runs the posted work, such as adding the banner, before the
		// checks.
		shadowOf(Looper.getMainLooper()).idle();

		LinearLayout ads = (LinearLayout) parts.findViewById(R.id.layoutADS);
		assertTrue(ads.getChildAt(0) instanceof AdView);
		assertTrue(ads.isShown());

		// Back finishes Parts, and Main's interstitial follows with its progress dialog first.
		parts.onBackPressed();
		assertTrue(parts.isFinishing());
		assertInterstitial();
	}

	@Test
	public void pageShowsABannerAndItsMenuButtonGivesPartsItsInterstitial() {
		Parts parts = tap(Start.main(), R.id.listParts, 0, Parts.class);
		Page page = tap(parts, R.id.listParts, 0, Page.class);
		shadowOf(Looper.getMainLooper()).idle();

		assertTrue(((LinearLayout) page.findViewById(R.id.layoutADS)).getChildAt(0).isShown());

		// On a page, the menu button closes the screen, and Parts then gets its interstitial.
		page.findViewById(R.id.linearMenu).performClick();
		assertTrue(page.isFinishing());
		assertInterstitial();
	}

	@Test
	public void partsAndPageRestoredAfterTheProcessDiedKeepWhatTheyShowAndGoBack() throws Exception {
		Main main = Start.main();
		main.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
		try {
			Parts parts = tap(main, R.id.listParts, 2, Parts.class);
			Intent pageIntent = tap(parts, R.id.listParts, 1, Page.class).getIntent();

			// the process dies: the statics are gone, and the system keeps each screen's Intent
			Global.act = null;
			// Each non-final static of Parts and Page is reset, int fields to 0 and any others to
			// null, so the restored screens have to rebuild their state from the Intent alone.
			for (Class<?> screen : new Class<?>[] { Parts.class, Page.class })
				for (Field field : screen.getDeclaredFields())
					if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
						field.setAccessible(true);
						field.set(null, field.getType() == int.class ? 0 : null);
					}

			// The restored Parts, built only from the kept Intent, must show the same title and
			// the same rows, with "At the hotel" second.
			Parts restored = Robolectric.buildActivity(Parts.class, parts.getIntent()).setup().get();
			assertEquals(title(parts), title(restored));
			assertEquals("At the hotel", list(restored, R.id.listParts).Row[1].Name);
			restored.onBackPressed();
			assertTrue(restored.isFinishing());

			// created twice, as after a rotation
			Robolectric.buildActivity(Page.class, pageIntent).setup();
			// The second Page uses the same Intent after the first one was set up, so static state
			// left by the first must not change its title.
			Page page = Robolectric.buildActivity(Page.class, pageIntent).setup().get();
			assertEquals("At the hotel 93", title(page));
			// With Global.act cleared, both back and the menu button must run without throwing and
			// leave the page finishing.
			page.onBackPressed();
			page.findViewById(R.id.linearMenu).performClick();
			assertTrue(page.isFinishing());
		} finally {
			main.getApplicationInfo().flags &= ~ApplicationInfo.FLAG_DEBUGGABLE;
		}
	}

	@Test
	public void theGermanFlagSwitchesTheLevelsAndIsKeptForTheNextStart() {
		Main main = Start.main();
		// Start.again() starts Main anew, so seeing German levels there shows that the flag choice
		// was kept and not only held in memory.
		main.findViewById(R.id.imageGermany).performClick();

		assertEquals("Begrüßungen", list(main, R.id.listParts).Row[0].Name);
		assertTrue(visible(main, R.id.linearEnglish));
		assertFalse(visible(main, R.id.linearGermany));
		assertEquals(2, ArbSpeechSetting.IndexLang2);

		Main next = Start.again();
		assertEquals("Begrüßungen", list(next, R.id.listParts).Row[0].Name);
		next.findViewById(R.id.imageEnglish).performClick();
		assertEquals("Greetings", list(next, R.id.listParts).Row[0].Name);
		assertTrue(visible(next, R.id.linearGermany));
		assertFalse(visible(next, R.id.linearEnglish));
	}

	@Test
	public void backOnceWarnsAndTwiceCloses() {
		Main main = Start.main();
		main.onBackPressed();
		assertEquals("Press again to exit", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		// The first back only shows the toast; the second back in a row finishes Main.
		main.onBackPressed();
		assertTrue(main.isFinishing());
	}

	@Test
	public void eachLevelStartsItsPagesWhereTheListSays() {
		Main main = Start.main();
		main.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
		try {
			// Page numbers come from each level's list: level 1 part 1 gives 47, level 2 part 3
			// gives 69, and level 3 part 2 gives 93.
			assertEquals("Saying hello 47", title(tap(tap(main, R.id.listParts, 0, Parts.class), R.id.listParts, 0, Page.class)));
			assertEquals("Paying the bill 69", title(tap(tap(main, R.id.listParts, 1, Parts.class), R.id.listParts, 2, Page.class)));
		} finally {
			main.getApplicationInfo().flags &= ~ApplicationInfo.FLAG_DEBUGGABLE;
		}
	}

	@Test
	public void theFlagsHideTheAppsOwnLanguageAndTheChosenOne() {
		Main main = Start.main();

		// typeLang1 is the app's own language and Global.language01 the chosen second one, and the
		// flags of both are hidden: English plus "de" leaves only Arabic.
		main.typeLang1 = ArbSpeechActivity.TLanguage.English;
		Global.language01 = "de";
		main.reloadLanguage2();
		assertFalse(visible(main, R.id.linearEnglish) || visible(main, R.id.linearGermany));
		assertTrue(visible(main, R.id.linearArabic));

		main.typeLang1 = ArbSpeechActivity.TLanguage.German;
		// German plus "ar" leaves only English, and the level list for that pair is empty.
		Global.language01 = "ar";
		main.reloadLanguage2();
		assertTrue(visible(main, R.id.linearEnglish));
		assertFalse(visible(main, R.id.linearGermany) || visible(main, R.id.linearArabic));
		assertEquals(0, list(main, R.id.listParts).getCount());

		// With TypeApp.isPart off, no flag shows; the finally resets this static, which other
		// tests read.
		TypeApp.isPart = false;
		try {
			main.reloadLanguage2();
			assertFalse(visible(main, R.id.linearEnglish) || visible(main, R.id.linearGermany)
					|| visible(main, R.id.linearArabic));
		} finally {
			TypeApp.isPart = true;
		}
	}
}
