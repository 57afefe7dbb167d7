/*
 * Shows the sub-parts of one main part and opens a conversation page for the one tapped. onCreate
 * reads the main part's id and title from the Intent and lists the raw file parts_<code>_<id>. On
 * a tap, it adds that main part's fixed offset to the row's Num, so the page id counts across all
 * parts. Back and the menu button both close the screen and ask Global.act to show an
 * interstitial.
 */
package com.bridanor.conversationarar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvevex.arblanguage.ArbLangActivity;
import com.dalvevex.arbstandard.ArbAdapterParts;
import com.dalvevex.arbstandard.ArbFile;

public class Parts extends ArbLangActivity
{
	/**
	 * Read from the Intent in onCreate, so a screen the system restores keeps them.
	 */
	private int mainID;
	private String title;

	/**
	 * The extras "id" and "title" must match the keys onCreate reads.
	 */
	public static void showParts(Activity activity, int id, String titleMain)
	{
		Intent intParts = new Intent(activity, Parts.class);
		intParts.putExtra("id", id);
		intParts.putExtra("title", titleMain);
		activity.startActivity(intParts);
	}// showParts

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.parts);

		startAdmob(TypeApp.adsID, R.id.layoutADS,false);

		mainID = getIntent().getIntExtra("id", 0);
		title = getIntent().getStringExtra("title");
		TextView textTitle = (TextView) findViewById(R.id.textTitle);
		textTitle.setText(title);

		// start Menu
		LinearLayout linearMenu = (LinearLayout) findViewById(R.id.linearMenu);
		linearMenu.setOnClickListener(new menu_click());

		// language
		findViewById(R.id.linearEnglish).setVisibility(View.GONE);
		findViewById(R.id.linearGermany).setVisibility(View.GONE);
		findViewById(R.id.linearArabic).setVisibility(View.GONE);

		// There is no padding here: language "ar" and mainID 3 give "parts_ar_3".
		int idFile = ArbFile.getRawID(this, "parts_" + Global.language01 + "_" + Integer.toString(mainID));

		ListView listParts = (ListView) findViewById(R.id.listParts);
		ArbAdapterParts adapter = new ArbAdapterParts(this, idFile);
		adapter.Old(this, idFile, R.drawable.ico, 0xFF077BA7, 0xFF077BA7, 0, 0, "", false);
		listParts.setAdapter(adapter);

		AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener()
		{
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// offset of the first page of each main part
				int startPart = 0;
				if (mainID == 1)
					startPart = 46;
				else if (mainID == 2)
					startPart = 66;
				else if (mainID == 3)
					startPart = 91;
				else if (mainID == 4)
					startPart = 129;
				else if (mainID == 5)
					startPart = 152;
				else if (mainID == 6)
					startPart = 185;
				else if (mainID == 7)
					startPart = 205;
				else if (mainID == 8)
					startPart = 214;
				else if (mainID == 9)
					startPart = 239;
				else if (mainID == 10)
					startPart = 265;
				else if (mainID == 11)
					startPart = 293;
				else if (mainID == 12)
					startPart = 305;
				else if (mainID == 13)
					startPart = 347;
				else if (mainID == 14)
					startPart = 353;
				else if (mainID == 15)
					startPart = 363;
				else if (mainID == 16)
					startPart = 394;
				else if (mainID == 17)
					startPart = 400;
				else if (mainID == 18)
					startPart = 418;

				Page.showWords(Parts.this, adapter.Row[position].Num + startPart, adapter.Row[position].Name);
			}
		};
		listParts.setOnItemClickListener(listener);

		startAdmobInterstitial(TypeApp.adsInterstitialID, true);
	}// onCreate

	@Override
	public void onBackPressed()
	{
		finish();
		// Goes through Global.act because this screen keeps no reference to the activity that
		// opened it; Main sets it, so a screen restored after the process died has none.
		if (Global.act != null)
			Global.act.showAdmobThread();
	}// onBackPressed

	private class menu_click implements View.OnClickListener
	{

		@Override
		public void onClick(View v)
		{
			// Same as onBackPressed.
			finish();
			if (Global.act != null)
				Global.act.showAdmobThread();
		}// onClick

	}// menu_click
}
