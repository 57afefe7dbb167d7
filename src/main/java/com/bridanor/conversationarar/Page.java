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
	 * Static because the activity is started through an Intent with no extras; a second showWords
	 * call before onCreate would replace these values.
	 */
	private static ArbLangActivity act;
	private static int id;
	private static String title;
	private AdapterWords adapter;
	private ListView listParts;

	public static void showWords(ArbLangActivity activity, int idWord, String titleParts)
	{
		act = activity;
		id = idWord;
		title = titleParts;

		Intent intParts = new Intent(act, Page.class);
		act.startActivity(intParts);
	}// showWords

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page);

		startAdmob(TypeApp.adsID, R.id.layoutADS, true);

		TextView textTitle = (TextView) findViewById(R.id.textTitle);
		// Developer devices see the page id in the title, which helps match a page to its raw
		// file.
		if (ArbSecurity.isDeveloper(this))
			title += " " + Integer.toString(id);
		textTitle.setText(title);

		// start Menu
		LinearLayout linearMenu = (LinearLayout) findViewById(R.id.linearMenu);
		menu_click menu_click = new menu_click();
		linearMenu.setOnClickListener(menu_click);

		// language
		findViewById(R.id.linearEnglish).setVisibility(View.GONE);
		findViewById(R.id.linearGermany).setVisibility(View.GONE);
		findViewById(R.id.linearArabic).setVisibility(View.GONE);

		listParts = (ListView) findViewById(R.id.listWords);

		statePage();
	}// onCreate

	private class menu_click implements View.OnClickListener
	{

		@Override
		public void onClick(View v)
		{
			finish();
			// Leaving a page gives the calling screen a chance to show an interstitial ad.
			act.showAdmobThread();
		}// onClick

	}// menu_click

	private void statePage()
	{
		listParts.setVisibility(View.VISIBLE);
		adapter = new AdapterWords(this, id, listParts);
		listParts.setAdapter(adapter);
	}// statePage

	@Override
	public void onBackPressed()
	{
		finish();
		act.showAdmobThread();
	}// onBackPressed

}// Page
