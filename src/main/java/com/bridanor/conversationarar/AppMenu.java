/*
 * Builds the options menu and acts on the chosen entry. startMenu adds six rows titled through
 * Global.lang. clickMenu matches the id against the same constants and calls into Global.act, so
 * both Global.act and Global.lang must be set before a menu is opened.
 */
package com.bridanor.conversationarar;

import android.app.Activity;
import android.content.Intent;

import com.bridanor.arglearn.ArgLearnGlobal;
import com.bridanor.argstandard.ArgAbout;
import com.dalvevex.arbmenu.ArbMenu;
import com.dalvevex.arbspeech.ArbSpeechSetting;
import com.dalvevex.arbstandard.ArbInternet;

public class AppMenu extends ArbMenu
{
	final private int moreAppID = 2;
	final private int aboutID = 3;
	final private int exitID = 4;
	final private int settingID = 5;
	final private int ratingAppID = 6;
	final private int shareAppID = 8;

	public AppMenu(Activity act)
	{
		super(act);
	}

	public static boolean isClose = true;

	@Override
	public void startMenu()
	{
		addRow(settingID, Global.lang.getLang("Setting"));
		addRow(moreAppID, Global.lang.getLang("More App"));
		addRow(ratingAppID, Global.lang.getLang("Rating App"));
		addRow(shareAppID, Global.lang.getLang("Share App"));
		addRow(aboutID, Global.lang.getLang("About"));
		addRow(exitID, Global.lang.getLang("Exit"));
	}// startMenu

	@Override
	public void clickMenu(int mID)
	{
		if (mID == settingID)
		{
			// Opens the settings screen with IsViewLanguage cleared.
			ArbSpeechSetting.IsViewLanguage = false;
			Intent intSetting = new Intent(Global.act, ArbSpeechSetting.class);
			Global.act.startActivity(intSetting);
		} else if (mID == ratingAppID)
			ArbInternet.reatingApp(Global.act);
		else if (mID == shareAppID)
			ArbInternet.shareApp(Global.act);
		else if (mID == aboutID)
		{
			ArgAbout dlg = new ArgAbout();
			dlg.Execute(Global.act);
		} else if (mID == moreAppID)
			ArgLearnGlobal.showMoreApp(Global.act);
		else if (mID == exitID)
			Global.act.closeAll();
	}// clickMenu

}

// class
