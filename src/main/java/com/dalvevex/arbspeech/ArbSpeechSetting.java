/*
 * Settings screen for the speech app, plus static state that the rest of the app reads. The static
 * fields hold the current settings. reload fills them from the app's private preferences and
 * remembers the speech activity, and SaveRegistry writes them back and pushes Rate into that
 * activity's rateSpeak. Because SaveRegistry reaches preferences through the remembered activity,
 * reload must run before any save, StartApp or clickDownloadSpeech. The screen copies the statics
 * into its widgets on create and copies them back when it is saved or closed.
 */
package com.dalvevex.arbspeech;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvevex.arblanguage.ArbLang;
import com.dalvevex.arblanguage.ArbLangActivity;
import com.dalvevex.arbstandard.ArbSecurity;

public class ArbSpeechSetting extends ArbLangActivity {
	public static boolean IsViewLanguage = true;
	/**
	 * 0 means English and 1 means Arabic, matching the radio buttons in loadSetting and
	 * saveSpeech.
	 */
	public static int IndexLang1 = 0;
	public static int IndexLang2 = 0;
	public static int IndexStyle = 0;
	/**
	 * 0 is small, 1 medium and 2 large; GetSizeText treats any other value as medium.
	 */
	public static int IndexSize = 1;
	public static String message = "Hi";
	public static boolean IsAutoSpeak = true;
	/**
	 * Speech rate in tenths, shared with the seek bar's progress and with
	 * ArbSpeechActivity.rateSpeak.
	 */
	public static int Rate = 10;
	public static boolean IndexADS = true;
	public static int IndexMoreApp = 0;

	/**
	 * Drawable resource ids; 0 leaves the layout's own background.
	 */
	public static int BackgroundID = 0;
	public static int BackgroundTitleID = 0;

	public static ArbLang LangMain;

	private final int ID_MENU_Cancel = 1;
	private final int ID_MENU_Save = 2;

	private CheckBox checkAutoSpeak;

	private RadioButton radioEnglish;
	private RadioButton radioArabic;
	private RadioButton radioFontSmall;
	private RadioButton radioFontMedium;
	private RadioButton radioFontLarge;
	private SeekBar seekRate;

	/**
	 * Set only by reload and used by every preference write.
	 */
	private static ArbSpeechActivity ActivityMain;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View v;

		setContentView(R.layout.arb_speech_setting);
		setTitle("Setting");
		if (LangMain != null) {
			LinearLayout layout1;
			layout1 = (LinearLayout) findViewById(R.id.layoutMain);
			setLayoutLang(LangMain, layout1);
		}

		radioArabic = (RadioButton) findViewById(R.id.radioArabic);
		radioEnglish = (RadioButton) findViewById(R.id.radioEnglish);

		radioFontSmall = (RadioButton) findViewById(R.id.radioFontSmall);
		radioFontMedium = (RadioButton) findViewById(R.id.radioFontMedium);
		radioFontLarge = (RadioButton) findViewById(R.id.radioFontLarge);

		checkAutoSpeak = (CheckBox) findViewById(R.id.checkAutoSpeak);

		if (BackgroundID != 0) {
			LinearLayout ll = (LinearLayout) findViewById(R.id.layoutMain);
			ll.setBackgroundResource(BackgroundID);
		}
		if (BackgroundTitleID != 0) {
			LinearLayout ll = (LinearLayout) findViewById(R.id.layoutGroupSize);
			ll.setBackgroundResource(BackgroundTitleID);
			ll = (LinearLayout) findViewById(R.id.layoutLanguage);
			ll.setBackgroundResource(BackgroundTitleID);
			ll = (LinearLayout) findViewById(R.id.layoutOther);
			ll.setBackgroundResource(BackgroundTitleID);
		}

		seekRate = (SeekBar) findViewById(R.id.seekRate);
		View b = findViewById(R.id.buttonDownloadSpeech);
		// The download button is hidden every time this screen is created.
		b.setVisibility(View.GONE);

		// The message accumulated by AddMes is shown only when this check passes.
		if (ArbSecurity.isDeveloper(this)) {
			TextView txtMsg;
			txtMsg = (TextView) findViewById(R.id.textMessage);
			txtMsg.setText(message);
			txtMsg.setVisibility(View.VISIBLE);
		}

		if (IsViewLanguage == false) {
			v = findViewById(R.id.layoutLanguage);
			v.setVisibility(View.GONE);
			v = findViewById(R.id.layoutLanguageInput);
			v.setVisibility(View.GONE);
		}

		// Runs last because it writes to the widget fields assigned above.
		loadSetting();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		boolean result = true;
		// onOptionsItemSelected matches these ids; any other id returns false so the platform
		// handles it.
		menu.addSubMenu(0, ID_MENU_Cancel, 0, "Cancel");
		menu.addSubMenu(0, ID_MENU_Save, 0, "Save");

		return result;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;

		if (item.getItemId() == ID_MENU_Cancel)
			quit();
		else if (item.getItemId() == ID_MENU_Save)
			saveSetting();
		else
			result = false;
		return result;
	}

	public void saveSetting() {
		// saveSpeech as written always returns true, so saving always closes the screen.
		if (saveSpeech()) {
			Toast.makeText(getBaseContext(), "Save Setting", Toast.LENGTH_SHORT)
					.show();
			// quit goes straight to the base finish; calling the overridden finish here would
			// re-enter saveSetting endlessly.
			quit();
		}
	}

	public static void reload(ArbSpeechActivity ActivityParent) {
		SharedPreferences pref;
		pref = ActivityParent.getSharedPreferences(
				ActivityParent.getString(R.string.app_name),
				android.content.Context.MODE_PRIVATE);

		// Each stored value falls back to the current static, so a missing key keeps the default
		// declared above.
		IndexLang1 = pref.getInt("IndexLang1", IndexLang1);
		IndexLang2 = pref.getInt("IndexLang2", IndexLang2);
		IndexStyle = pref.getInt("IndexStyle", IndexStyle);
		IndexSize = pref.getInt("IndexSize", IndexSize);
		Rate = pref.getInt("Rate", Rate);
		IsAutoSpeak = pref.getBoolean("IsAutoSpeak", IsAutoSpeak);
		IndexADS = pref.getBoolean("IndexADS", IndexADS);
		IndexMoreApp = pref.getInt("IndexMoreApp", IndexMoreApp);

		// Remembered so that later static saves can reach preferences and the activity's speech
		// rate.
		ActivityMain = ActivityParent;
		ActivityMain.rateSpeak = Rate;
	}

	public void loadSetting() {
		radioEnglish.setChecked(IndexLang1 == 0);
		radioArabic.setChecked(IndexLang1 == 1);

		radioFontSmall.setChecked(IndexSize == 0);
		radioFontMedium.setChecked(IndexSize == 1);
		radioFontLarge.setChecked(IndexSize == 2);

		checkAutoSpeak.setChecked(IsAutoSpeak);
		seekRate.setProgress(Rate);
	}

	public boolean saveSpeech() {
		boolean result = true;

		// If neither radio is checked, the old IndexLang1 is kept. IndexLang2 and IndexStyle are
		// not edited on this screen and are saved unchanged.
		if (radioArabic.isChecked())
			IndexLang1 = 1;
		else if (radioEnglish.isChecked())
			IndexLang1 = 0;

		if (radioFontSmall.isChecked())
			IndexSize = 0;
		else if (radioFontMedium.isChecked())
			IndexSize = 1;
		else if (radioFontLarge.isChecked())
			IndexSize = 2;

		// Progress is stored as it is; for example, 15 becomes a speech rate of 1.5 in speakOut.
		Rate = seekRate.getProgress();
		IsAutoSpeak = checkAutoSpeak.isChecked();
		SaveRegistry();
		return result;
	}

	public static void SaveRegistry() {
		SharedPreferences pref;
		pref = ActivityMain.getSharedPreferences(
				ActivityMain.getString(R.string.app_name),
				android.content.Context.MODE_PRIVATE);

		SharedPreferences.Editor editor = pref.edit();
		editor.putInt("IndexLang1", IndexLang1);
		editor.putInt("IndexLang2", IndexLang2);
		editor.putInt("IndexStyle", IndexStyle);
		editor.putInt("IndexSize", IndexSize);

		editor.putInt("Rate", Rate);
		editor.putBoolean("IsAutoSpeak", IsAutoSpeak);
		editor.putBoolean("IndexADS", IndexADS);
		editor.putInt("IndexMoreApp", IndexMoreApp);
		// commit writes synchronously before returning, so the values are stored before rateSpeak
		// is updated.
		editor.commit();
		ActivityMain.rateSpeak = Rate;
	}

	public void clickDownloadSpeech(View v) {
		ActivityMain.downloadSpeech();
	}

	public void clickLearnSpeech(View v) {
		Intent myIntent = new Intent(Intent.ACTION_VIEW,
				Uri.parse("http://www.app-vendor.example/learn_speech.php"));
		startActivity(myIntent);
	}

	/**
	 * Maps IndexSize to a platform text appearance style.
	 */
	public static int GetSizeText() {
		int result;

		result = android.R.style.TextAppearance_Medium;
		if (IndexSize == 0)
			result = android.R.style.TextAppearance_Small;
		else if (IndexSize == 2)
			result = android.R.style.TextAppearance_Large;
		return result;
	}

	public static void StartApp() {
		// Each call flips IndexADS and counts up IndexMoreApp. Once the count passes 1000,
		// reaching 1001, it restarts at 26, and the result is saved at once.
		IndexADS = !IndexADS;
		IndexMoreApp++;
		if (IndexMoreApp > 1000)
			IndexMoreApp = 26;
		SaveRegistry();
	}

	// Closing the screen saves the settings; quit() closes without saving
	public void finish() {
		saveSetting();
	}

	public void quit() {
		super.finish();
	}

	public static void AddMes(String mes) {
		// Appends on a new line; for example, the initial Hi followed by AddMes with x gives Hi
		// and x on two lines.
		ArbSpeechSetting.message = message + "\n" + mes;
	}
}
