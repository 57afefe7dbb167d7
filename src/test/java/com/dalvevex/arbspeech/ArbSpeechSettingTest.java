/*
 * Checks the speech settings. reload copies the saved values into ArbSpeechSetting's static fields
 * and passes the rate on to the activity's rateSpeak. speakOut then hands that rate to
 * TextToSpeech. The engine's private mParams bundle is read by reflection to see the rate it was
 * given.
 */
package com.dalvevex.arbspeech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.speech.tts.TextToSpeech;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class ArbSpeechSettingTest {

	@Test
	public void reloadReadsWhatWasSavedKeepsWhatWasNotAndHandsOnTheRate() {
		ArbSpeechActivity activity = Robolectric.buildActivity(ArbSpeechActivity.class).setup().get();
		ArbSpeechSetting.Rate = 7;
		// Nothing is saved yet, so reload keeps 7 and still copies it to the activity.
		ArbSpeechSetting.reload(activity);
		assertEquals(7, ArbSpeechSetting.Rate);
		assertEquals(7, activity.rateSpeak);

		ArbSpeechSetting.Rate = 13;
		ArbSpeechSetting.IsAutoSpeak = false;
		// Saves the current static values. Resetting them afterwards proves that reload reads back
		// 13 and false from storage.
		ArbSpeechSetting.SaveRegistry();
		ArbSpeechSetting.Rate = 10;
		ArbSpeechSetting.IsAutoSpeak = true;
		ArbSpeechSetting.reload(activity);
		assertEquals(13, ArbSpeechSetting.Rate);
		assertFalse(ArbSpeechSetting.IsAutoSpeak);
		assertEquals(13, activity.rateSpeak);
	}

	@Test
	public void speakingAtTheNormalRateAfterAnotherGivesTheEngineTheNormalRateAgain() throws Exception {
		ArbSpeechActivity activity = Robolectric.buildActivity(ArbSpeechActivity.class).setup().get();
		TextToSpeech engine = ShadowTextToSpeech.getLastTextToSpeechInstance();
		// mParams is a private field of TextToSpeech that holds the parameter Bundle.
		Field params = TextToSpeech.class.getDeclaredField("mParams");
		params.setAccessible(true);
		activity.isFindSpeech2 = true;

		activity.rateSpeak = 15;
		activity.speakOut("Hello", true);
		// A rateSpeak of 15 reaches the engine as 150.
		assertEquals(150, ((Bundle) params.get(engine)).getInt("rate"));
		activity.rateSpeak = 10;
		activity.speakOut("Good bye", true);
		// Going back to 10 must send 100 again, not leave the engine at the earlier 150.
		assertEquals(100, ((Bundle) params.get(engine)).getInt("rate"));
		assertEquals("Good bye", shadowOf(engine).getLastSpokenText());
	}
}
