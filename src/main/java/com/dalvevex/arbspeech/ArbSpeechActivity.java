/*
 * Gives subclasses two text-to-speech engines, one per chosen language, and a way to speak a word
 * through either one. Both engines are created in onCreate with this activity as their init
 * listener. When init succeeds, onInit maps typeLang1 and typeLang2 to locales through
 * loadSpeechLang and records in isFindSpeech1 and isFindSpeech2 whether each engine accepted one.
 * The language fields are read when onInit runs, and speakOut silently skips an engine whose
 * language was not accepted. onDestroy stops and shuts down both engines.
 */
package com.dalvevex.arbspeech;

import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.widget.Toast;

import com.dalvevex.arblanguage.ArbLangActivity;

import java.util.Locale;

public class ArbSpeechActivity extends ArbLangActivity implements TextToSpeech.OnInitListener {
	/**
	 * Engine for the first language; speakOut uses it when isSpeech2 is false.
	 */
	private TextToSpeech tts1;
	private TextToSpeech tts2;

	/**
	 * Speech rate in tenths, read on every speakOut call; ArbSpeechSetting copies its saved Rate
	 * here.
	 */
	public int rateSpeak = 10;
	/**
	 * Set only from onInit. Each flag stays false until its engine's init succeeds and its
	 * language is accepted, and while it is false speakOut does nothing for that engine.
	 */
	public boolean isFindSpeech1 = false;
	public boolean isFindSpeech2 = false;
	public TLanguage typeLang1 = TLanguage.English;
	/**
	 * None matches no branch in loadSpeechLang, so with this default the second engine never
	 * becomes usable.
	 */
	public TLanguage typeLang2 = TLanguage.None;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Both engines share this activity as listener, so onInit is called back once per engine.
		tts1 = new TextToSpeech(this, this);
		tts2 = new TextToSpeech(this, this);
	}

	public void onDestroy() {
		if (tts1 != null) {
			// stop halts any speech in progress before shutdown releases the engine; both steps
			// are skipped if onCreate never created it.
			tts1.stop();
			tts1.shutdown();
		}
		if (tts2 != null) {
			tts2.stop();
			tts2.shutdown();
		}
		super.onDestroy();
	}

	public enum TLanguage {
		None, English, Arabic, French, German, Italian, Spanish, Turkish, Swedish
	}

	/**
	 * Tries a primary locale and, if the engine reports missing data or no support, a second
	 * locale. It returns true only when one of them is accepted, and shows a toast naming the
	 * language on success. For example, English tries US and then UK. A language with no branch,
	 * such as None, returns false without touching the engine.
	 */
	public boolean loadSpeechLang(TextToSpeech tts, TLanguage typeLang) {
		boolean isFind = false;
		int result;

		if (typeLang == TLanguage.English) {
			result = tts.setLanguage(Locale.US);
			if (result == TextToSpeech.LANG_MISSING_DATA
					|| result == TextToSpeech.LANG_NOT_SUPPORTED) {
				result = tts.setLanguage(Locale.UK);
				if (result != TextToSpeech.LANG_MISSING_DATA
						&& result != TextToSpeech.LANG_NOT_SUPPORTED)
					isFind = true;
			} else
				isFind = true;
			if (isFind)
				showSpeechMes("English");
		} else if (typeLang == TLanguage.Arabic) {
			Locale locale;

			locale = new Locale("ar", "Ar");
			result = tts.setLanguage(locale);
			if (result == TextToSpeech.LANG_MISSING_DATA
					|| result == TextToSpeech.LANG_NOT_SUPPORTED) {
				locale = new Locale("ar", "Ar");
				result = tts.setLanguage(locale);
				if (result != TextToSpeech.LANG_MISSING_DATA
						&& result != TextToSpeech.LANG_NOT_SUPPORTED)
					isFind = true;
			} else
				isFind = true;

			if (isFind)
				showSpeechMes("Arabic");
		} else if (typeLang == TLanguage.French) {
			result = tts.setLanguage(Locale.FRENCH);
			if (result == TextToSpeech.LANG_MISSING_DATA
					|| result == TextToSpeech.LANG_NOT_SUPPORTED) {
				result = tts.setLanguage(Locale.FRANCE);
				if (result != TextToSpeech.LANG_MISSING_DATA
						&& result != TextToSpeech.LANG_NOT_SUPPORTED)
					isFind = true;
			} else
				isFind = true;
			if (isFind)
				showSpeechMes("French");
		} else if (typeLang == TLanguage.German) {
			result = tts.setLanguage(Locale.GERMAN);
			if (result == TextToSpeech.LANG_MISSING_DATA
					|| result == TextToSpeech.LANG_NOT_SUPPORTED) {
				result = tts.setLanguage(Locale.GERMANY);
				if (result != TextToSpeech.LANG_MISSING_DATA
						&& result != TextToSpeech.LANG_NOT_SUPPORTED)
					isFind = true;
			} else
				isFind = true;
			if (isFind)
				showSpeechMes("German");
		} else if (typeLang == TLanguage.Italian) {
			result = tts.setLanguage(Locale.ITALIAN);
			if (result == TextToSpeech.LANG_MISSING_DATA
					|| result == TextToSpeech.LANG_NOT_SUPPORTED) {
				result = tts.setLanguage(Locale.ITALY);
				if (result != TextToSpeech.LANG_MISSING_DATA
						&& result != TextToSpeech.LANG_NOT_SUPPORTED)
					isFind = true;
			} else
				isFind = true;
			if (isFind)
				showSpeechMes("Italian");
		} else if (typeLang == TLanguage.Spanish) {
			Locale locale;

			locale = new Locale("es", "ES");
			result = tts.setLanguage(locale);
			if (result == TextToSpeech.LANG_MISSING_DATA
					|| result == TextToSpeech.LANG_NOT_SUPPORTED) {
				locale = new Locale("spa", "ESP");
				result = tts.setLanguage(locale);
				if (result != TextToSpeech.LANG_MISSING_DATA
						&& result != TextToSpeech.LANG_NOT_SUPPORTED)
					isFind = true;
			} else
				isFind = true;
			if (isFind)
				showSpeechMes("Spanish");
		} else if (typeLang == TLanguage.Turkish) {
			Locale locale;

			locale = new Locale("tr", "TR");
			result = tts.setLanguage(locale);
			if (result == TextToSpeech.LANG_MISSING_DATA
					|| result == TextToSpeech.LANG_NOT_SUPPORTED) {
				locale = new Locale("tr", "TR");
				result = tts.setLanguage(locale);
				if (result != TextToSpeech.LANG_MISSING_DATA
						&& result != TextToSpeech.LANG_NOT_SUPPORTED)
					isFind = true;
			} else
				isFind = true;
			if (isFind)
				showSpeechMes("Turkish");
		} else if (typeLang == TLanguage.Swedish) {
			Locale locale;

			locale = new Locale("sv", "SE");
			result = tts.setLanguage(locale);
			if (result == TextToSpeech.LANG_MISSING_DATA
					|| result == TextToSpeech.LANG_NOT_SUPPORTED) {
				locale = new Locale("swe", "SWE");
				result = tts.setLanguage(locale);
				if (result != TextToSpeech.LANG_MISSING_DATA
						&& result != TextToSpeech.LANG_NOT_SUPPORTED)
					isFind = true;
			} else
				isFind = true;
			if (isFind)
				showSpeechMes("Swedish");
		}
		return isFind;
	}

	@Override
	public void onInit(int status) {
		if (status == TextToSpeech.SUCCESS) {
			// Each successful callback re-applies both languages, since the same callback serves
			// both engines.
			isFindSpeech1 = loadSpeechLang(tts1, typeLang1);
			isFindSpeech2 = loadSpeechLang(tts2, typeLang2);
		}

	}

	private void showSpeechMes(String name) {
		Toast.makeText(this, "Load audio files " + name, Toast.LENGTH_SHORT)
				.show();
	}

	// rateSpeak is stored in tenths; 10 means normal speed
	@SuppressWarnings("deprecation")
	public void speakOut(String word, boolean isSpeech2) {
		float rate;
		// Example: rateSpeak 15 gives 1.5, while 0 is treated as 1 and gives 0.1, so the engine is
		// never handed a zero rate.
		rate = rateSpeak;
		if (rate == 0)
			rate = 1.0f;
		rate = rate / 10;
		if (isSpeech2) {
			if (isFindSpeech2) {
				tts2.setSpeechRate(rate);
				// QUEUE_FLUSH drops any utterance still queued so the new word is spoken at once.
				tts2.speak(word, TextToSpeech.QUEUE_FLUSH, null);
			}
		} else {
			if (isFindSpeech1) {
				tts1.setSpeechRate(rate);
				tts1.speak(word, TextToSpeech.QUEUE_FLUSH, null);
			}
		}
	}

	/**
	 * Speaks through the first engine.
	 */
	public void speakOut(String word) {
		speakOut(word, false);
	}

	public void downloadSpeech() {
		// Asks the platform to start its voice data installer. Any exception from startActivity,
		// such as there being no activity to handle the action, is reported with a toast instead
		// of propagating.
		try {
			Intent installIntent = new Intent();
			installIntent
					.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
			startActivity(installIntent);
		} catch (Exception ex) {
			Toast.makeText(this, "Error Download", Toast.LENGTH_LONG).show();
		}
	}

}
