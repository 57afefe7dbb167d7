package com.dalvevex.arbspeech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ArbSpeechSettingTest {

	@Test
	public void reloadReadsWhatWasSavedKeepsWhatWasNotAndHandsOnTheRate() {
		ArbSpeechActivity activity = Robolectric.buildActivity(ArbSpeechActivity.class).setup().get();
		ArbSpeechSetting.Rate = 7;
		ArbSpeechSetting.reload(activity);
		assertEquals(7, ArbSpeechSetting.Rate);
		assertEquals(7, activity.rateSpeak);

		ArbSpeechSetting.Rate = 13;
		ArbSpeechSetting.IsAutoSpeak = false;
		ArbSpeechSetting.SaveRegistry();
		ArbSpeechSetting.Rate = 10;
		ArbSpeechSetting.IsAutoSpeak = true;
		ArbSpeechSetting.reload(activity);
		assertEquals(13, ArbSpeechSetting.Rate);
		assertFalse(ArbSpeechSetting.IsAutoSpeak);
		assertEquals(13, activity.rateSpeak);
	}
}
