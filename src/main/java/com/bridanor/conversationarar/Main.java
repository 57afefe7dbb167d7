/*
 * Runs the launcher screen. onCreate publishes this activity in Global.act, which other screens
 * use for speech, menus and ads, and lets TypeApp set the package-specific fields before anything
 * reads them. showProgram swaps the splash for the main layout and wires the menu and the three
 * flag buttons. It then turns the saved IndexLang2 into Global.language01 and calls
 * reloadLanguage2, which sets the flags' visibility and rebuilds the part list for that language.
 * A flag tap saves the new choice and repeats that last step.
 */
package com.bridanor.conversationarar;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dalvevex.arbmoregames.ArbMoreOnline;
import com.dalvevex.arbspeech.ArbSpeechActivity;
import com.dalvevex.arbspeech.ArbSpeechSetting;
import com.dalvevex.arbstandard.ArbAdapterParts;

public class Main extends ArbSpeechActivity
{

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		// Set first, so AppMenu, Parts and AdapterWords can reach this activity through
		// Global.act.
		Global.act = this;

		TypeApp.StartTypeApp(this);

		startTimer();
	}

	@Override
	public void startSetting()
	{
		super.startSetting();
		ArbSpeechSetting.reload(this);
	}

	@Override
	public void reloadLanguage()
	{
		super.reloadLanguage();
		Global.LoadFileLang(this);
	}

	@Override
	public void showProgram()
	{
		super.showProgram();

		IsDoubleClose = true;
		findViewById(R.id.include_splash).setVisibility(View.GONE);
		findViewById(R.id.include_main).setVisibility(View.VISIBLE);

		LinearLayout linearMenu = (LinearLayout) findViewById(R.id.linearMenu);
		linearMenu.setOnClickListener(new menu_click());

		// language
		ImageView imageEnglish = (ImageView) findViewById(R.id.imageEnglish);
		imageEnglish.setTag(0);
		imageEnglish.setOnClickListener(new language_click());

		ImageView imageGermany = (ImageView) findViewById(R.id.imageGermany);
		imageGermany.setTag(2);
		imageGermany.setOnClickListener(new language_click());

		ImageView imageArabic = (ImageView) findViewById(R.id.imageArabic);
		imageArabic.setTag(1);
		imageArabic.setOnClickListener(new language_click());

		ArbSpeechSetting.StartApp();
		// The online list opens when IndexMoreApp is 2 or a multiple of 5, so it opens for 2, 5
		// and 10 but not for 3 or 4.
		if ((ArbSpeechSetting.IndexMoreApp == 2) || (ArbSpeechSetting.IndexMoreApp % 5 == 0))
		{
			new ArbMoreOnline(this, "sampledev");
		}

		startAdmobInterstitial(TypeApp.adsInterstitialID, true);

		// Same mapping as language_click: 0 is "en", 1 is "ar" and any other value is "de".
		if (ArbSpeechSetting.IndexLang2 == 0)
			Global.language01 = "en";
		else if (ArbSpeechSetting.IndexLang2 == 1)
			Global.language01 = "ar";
		else
			Global.language01 = "de";
		reloadLanguage2();
	}// showProgram

	/**
	 * Hides the flag of the app's own language and the flag of the chosen second language, and
	 * shows the remaining one; in an English app with "ar" chosen, only the German flag stays
	 * visible. If the chosen code matches the app's own language, neither inner branch runs and
	 * the other two flags keep their previous state.
	 */
	public void reloadLanguage2()
	{
		// select
		if (typeLang1 == TLanguage.English)
		{
			findViewById(R.id.linearEnglish).setVisibility(View.GONE);
			if (Global.language01.equals("de"))
			{
				findViewById(R.id.linearGermany).setVisibility(View.GONE);
				findViewById(R.id.linearArabic).setVisibility(View.VISIBLE);
			} else if (Global.language01.equals("ar"))
			{
				findViewById(R.id.linearGermany).setVisibility(View.VISIBLE);
				findViewById(R.id.linearArabic).setVisibility(View.GONE);
			}
		}// isEng
		if (typeLang1 == TLanguage.German)
		{
			findViewById(R.id.linearGermany).setVisibility(View.GONE);
			if (Global.language01.equals("en"))
			{
				findViewById(R.id.linearEnglish).setVisibility(View.GONE);
				findViewById(R.id.linearArabic).setVisibility(View.VISIBLE);
			} else if (Global.language01.equals("ar"))
			{
				findViewById(R.id.linearEnglish).setVisibility(View.VISIBLE);
				findViewById(R.id.linearArabic).setVisibility(View.GONE);
			}
		}// isGerman
		if (typeLang1 == TLanguage.Arabic)
		{
			findViewById(R.id.linearArabic).setVisibility(View.GONE);
			if (Global.language01.equals("en"))
			{
				findViewById(R.id.linearEnglish).setVisibility(View.GONE);
				findViewById(R.id.linearGermany).setVisibility(View.VISIBLE);
			} else if (Global.language01.equals("de"))
			{
				findViewById(R.id.linearEnglish).setVisibility(View.VISIBLE);
				findViewById(R.id.linearGermany).setVisibility(View.GONE);
			}
		}// isArabic

		// The variant without parts hides all three flags.
		if (!TypeApp.isPart)
		{
			findViewById(R.id.linearEnglish).setVisibility(View.GONE);
			findViewById(R.id.linearGermany).setVisibility(View.GONE);
			findViewById(R.id.linearArabic).setVisibility(View.GONE);
		}

		setParts();
	}// reloadLanguage2

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		new AppMenu(this);
		// The Menu argument is left empty; AppMenu is built on this activity and true is returned.
		return (true);
	}

	private ArbAdapterParts adapter;

	private void setParts()
	{
		ListView listParts = (ListView) findViewById(R.id.listParts);
		// The part list comes from the raw file levels_<code>, so changing language01 changes the
		// list.
		int idFile = getResources().getIdentifier("levels_" + Global.language01, "raw",
				getApplicationInfo().packageName);
		adapter = new ArbAdapterParts(this, idFile);
		adapter.Old(this, idFile, R.drawable.ico, 0xFF077BA7, 0xFF077BA7, 0, 0, "", false);
		listParts.setAdapter(adapter);

		AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener()
		{
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// With parts, a row's Num opens that part's sub-list; without them, Num goes
				// straight to Page as the page id.
				if (TypeApp.isPart)
					Parts.showParts(Main.this, adapter.Row[position].Num, adapter.Row[position].Name);
				else
					Page.showWords(Main.this, adapter.Row[position].Num, adapter.Row[position].Name);
			}
		};
		listParts.setOnItemClickListener(listener);
	}// setParts
	
	
	private class language_click implements View.OnClickListener
	{

		@Override
		public void onClick(View v)
		{
			// These tags are set in showProgram: English 0, Arabic 1, German 2.
			int id = (Integer) v.getTag();
			if (id == 0)
				Global.language01 = "en";
			if (id == 1)
				Global.language01 = "ar";
			if (id == 2)
				Global.language01 = "de";

			if (Global.language01.equals("en"))
				ArbSpeechSetting.IndexLang2 = 0;
			else if (Global.language01.equals("ar"))
				ArbSpeechSetting.IndexLang2 = 1;
			else
				ArbSpeechSetting.IndexLang2 = 2;
			// The choice is stored through ArbSpeechSetting before the screen is rebuilt.
			ArbSpeechSetting.SaveRegistry();

			reloadLanguage2();
		}// onClick

	}// language_click

	private class menu_click implements View.OnClickListener
	{

		@Override
		public void onClick(View v)
		{
			new AppMenu(Main.this);
		}// onClick

	}// menu_click

}// Main
