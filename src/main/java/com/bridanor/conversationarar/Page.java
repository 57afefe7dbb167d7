package com.bridanor.conversationarar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvevex.arblanguage.ArbLangActivity;
import com.dalvevex.arbstandard.ArbSecurity;

public class Page extends ArbLangActivity
{

	/**
	 * The screen that opened this one. The id and title travel in the Intent, which onCreate reads,
	 * so a screen the system restores keeps them; act can't be kept, so it is null after a restore.
	 */
	private static ArbLangActivity act;
	private int id;
	private String title;
	private AdapterWords adapter;
	private ListView listWords;

	public static void showWords(ArbLangActivity activity, int idWord, String titleParts)
	{
		act = activity;

		Intent intPage = new Intent(act, Page.class);
		intPage.putExtra("id", idWord);
		intPage.putExtra("title", titleParts);
		act.startActivity(intPage);
	}// showWords

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page);

		startAdmob(TypeApp.adsID, R.id.layoutADS, true);

		id = getIntent().getIntExtra("id", 0);
		title = getIntent().getStringExtra("title");
		TextView textTitle = (TextView) findViewById(R.id.textTitle);
		// Developer devices see the page id in the title, which helps match a page to its raw
		// file.
		if (ArbSecurity.isDeveloper(this))
			title += " " + Integer.toString(id);
		textTitle.setText(title);

		// start Menu
		LinearLayout linearMenu = (LinearLayout) findViewById(R.id.linearMenu);
		linearMenu.setOnClickListener(new menu_click());

		// language
		findViewById(R.id.linearEnglish).setVisibility(View.GONE);
		findViewById(R.id.linearGermany).setVisibility(View.GONE);
		findViewById(R.id.linearArabic).setVisibility(View.GONE);

		listWords = (ListView) findViewById(R.id.listWords);

		statePage();
	}// onCreate

	private class menu_click implements View.OnClickListener
	{

		@Override
		public void onClick(View v)
		{
			finish();
			// Leaving a page gives the calling screen a chance to show an interstitial ad; a
			// screen restored after the process died has no calling screen.
			if (act != null)
				act.showAdmobThread();
		}// onClick

	}// menu_click

	private void statePage()
	{
		listWords.setVisibility(View.VISIBLE);
		adapter = new AdapterWords(this, id, listWords);
		listWords.setAdapter(adapter);
	}// statePage

	@Override
	public void onBackPressed()
	{
		finish();
		if (act != null)
			act.showAdmobThread();
	}// onBackPressed

}// Page
