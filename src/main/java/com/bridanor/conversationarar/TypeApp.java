/*
 * Sets per-build values from the package name. These are the banner and interstitial ad unit ids,
 * the first-language code AdapterWords uses to name its files, a default for IndexLang2, Main's
 * typeLang1 and whether the app has a part level. A package matching no branch leaves the fields
 * at their initial values. Main calls this in onCreate, before showProgram reads them.
 */
package com.bridanor.conversationarar;

import com.dalvevex.arbactivity.ArbBaseAdmob;
import com.dalvevex.arbspeech.ArbSpeechActivity;
import com.dalvevex.arbspeech.ArbSpeechSetting;
import com.dalvevex.arbstandard.ArbSecurity;

public class TypeApp
{
	public static String adsID = "";
	public static String adsInterstitialID = "";
	public static String language00 = "";
	public static boolean isPart = true;

	public static void StartTypeApp(final Main act)
	{
		String package_name = act.getPackageName();
		if (package_name.equals("com.bridanor.conversationenar"))
		{
			adsID = "YOUR_BANNER_AD_UNIT_ID_EN";
			adsInterstitialID = "YOUR_INTERSTITIAL_AD_UNIT_ID_EN";
			language00 = "en";
			// Main.showProgram maps 1 to "ar"; the build whose first language is "ar" uses 0,
			// which maps to "en".
			ArbSpeechSetting.IndexLang2 = 1;
			act.typeLang1 = ArbSpeechActivity.TLanguage.English;

		} else if (package_name.equals("com.bridanor.conversationdear"))
		{
			adsID = "YOUR_BANNER_AD_UNIT_ID_DE";
			adsInterstitialID = "YOUR_INTERSTITIAL_AD_UNIT_ID_DE";
			language00 = "de";
			ArbSpeechSetting.IndexLang2 = 1;
			act.typeLang1 = ArbSpeechActivity.TLanguage.German;

		} else if (package_name.equals("com.bridanor.conversationarar"))
		{
			adsID = "YOUR_BANNER_AD_UNIT_ID_AR";
			adsInterstitialID = "YOUR_INTERSTITIAL_AD_UNIT_ID_AR";
			language00 = "ar";
			ArbSpeechSetting.IndexLang2 = 0;
			act.typeLang1 = ArbSpeechActivity.TLanguage.Arabic;
		} else if (package_name.equals("com.bridanor.conversationadvancedenar"))
		{
			adsID = "YOUR_BANNER_AD_UNIT_ID_ADVANCED_EN";
			adsInterstitialID = "YOUR_INTERSTITIAL_AD_UNIT_ID_ADVANCED_EN";
			language00 = "en";
			ArbSpeechSetting.IndexLang2 = 1;
			// Without parts, Main hides the flags and opens pages straight from the main list.
			isPart = false;
			act.typeLang1 = ArbSpeechActivity.TLanguage.English;
		}

		// test ad units on developer devices
		if (ArbSecurity.isDeveloper(act))
		{
			adsID = ArbBaseAdmob.adsID;
			adsInterstitialID = ArbBaseAdmob.adsInterstitialID;
		}

	}// StartTypeApp

}// class
