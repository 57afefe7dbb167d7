/*
 * Shows app entries from a raw text resource in a ListView, with several entries per list row. The
 * constructor parses each line into Text, ID and a drawable id, and skips lines naming this app's
 * own package. It then pads the entry array so the entries fill whole rows. getView maps list
 * position p to the entries starting at p*columnCount. Each cell's tag holds its entry index, so a
 * tap opens the store page for that entry's ID.
 */
package com.dalvevex.arbmoregames;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvevex.arbstandard.ArbFile;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class ArbAdapterOffline extends BaseAdapter {

	/**
	 * Counts list rows, not entries: entries divided by columnCount, rounded up. Stays 0 if the
	 * file is empty or parsing throws.
	 */
	public int rowCount = 0;
	private Activity act  = null;
	/**
	 * Static, so one value is shared by every instance. getView draws at most four cells, and the
	 * value must not change between counting rows here and drawing them.
	 */
	public static int columnCount = 2;

	/**
	 * Fixed at 100 entries; padding in the constructor also writes into it, so the entries plus
	 * padding must stay under 100.
	 */
	public TRow[] Row = new TRow[100];
	private class TRow {
		public String ID = "";
		public String Text = "";
		public int ImageID = 0;
	}
	
	public ArbAdapterOffline(ListView list, int id, Activity activity) {
		this.act = activity;
		InputStream inputStream = act.getResources().openRawResource(id);
		BufferedReader bufReader = new BufferedReader(new InputStreamReader(inputStream));
		try {
			int count = -1;
			String line = "";
			String pack = act.getPackageName();
			// Each line: name;package;...
			while ((line=bufReader.readLine()) != null) {
				line = line.trim();
				if (line.equals("")) { continue; }
				// Any line containing this app's package name is skipped, so the app does not list
				// itself.
				if (line.indexOf(pack) >= 0) { continue; }
				count++;
				Row[count] = new TRow();
				// A line needs at least two ';'. If either is missing, indexOf returns -1,
				// substring throws, and loading stops with rowCount still 0.
				int index = line.indexOf(";");
				Row[count].Text = line.substring(0,index);
				line = line.substring(index+1,line.length());
				index = line.indexOf(";");
				Row[count].ID = line.substring(0,index);
				line = Row[count].ID;
				// Drawable name is "app_" plus what follows the second dot, e.g. "com.dalvevex.game"
				// gives "app_game". With fewer than two dots the whole id is used.
				index = line.indexOf(".");
				index = line.indexOf(".",index+1);
				line = "app_" + line.substring(index+1,line.length());
				Row[count].ImageID = ArbFile.getDrawableID(act, line);
			}
			// Turns the last index into an entry count. E.g. 5 entries with 2 columns give 3 rows,
			// and the loop below copies Row[0] into Row[5].
			count++;
			this.rowCount = count / columnCount;
			if (this.rowCount*columnCount < count) this.rowCount++;
			// Fill the last row's empty cells with the first entries
			int index = -1;
			while(this.rowCount*columnCount > count) {
				index++;
				Row[count] = Row[index];
				count++;
			}
		} catch(Exception ex) { 
			
		}
		try { bufReader.close(); } catch (Exception e) { }
	}

	@Override
	public int getCount() {
		return rowCount;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
		
	/**
	 * Inflates one cell layout; getView adds its linearLayout into a slot of the row view.
	 */
	private BoxAds getBoxAds() {
		BoxAds box = new BoxAds();
		LayoutInflater in = act.getLayoutInflater();
		View view = in.inflate(R.layout.arb_row_games, null);
		box.linearLayout = (LinearLayout)view.findViewById(R.id.linearLayout);
		box.textName = (TextView)view.findViewById(R.id.textName);
		box.imageView = (ImageView)view.findViewById(R.id.imageView);
		return box;
	}
	
	/**
	 * getView passes Row[index] as row, so the null check and the image lookup read the same
	 * entry. A null entry shows an empty cell tagged -1, which the click handler ignores.
	 */
	public void setBoxInfo(BoxAds box,ArbAdapterOffline.TRow row,int index) {
		if (row != null) {
			box.textName.setText(row.Text);
			box.linearLayout.setTag(index);
			box.linearLayout.setOnClickListener(new ads_click());
			box.linearLayout.setBackgroundResource(R.drawable.arb_but_more);
			if (Row[index].ImageID != 0) {
				box.imageView.setImageResource(Row[index].ImageID);
			} else {
				box.imageView.setImageResource(R.drawable.ic_launcher);
			}
		} else {
			box.textName.setText("");
			box.imageView.setImageResource(R.drawable.ic_launcher);
			box.linearLayout.setTag(-1);
			box.linearLayout.setOnClickListener(new ads_click());
		}
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater in = act.getLayoutInflater();
		RowAds v;
		// A new row view gets one cell per column, and slots 2 to 4 are made visible only when
		// used. Recycled views reuse the cells stored in their tag.
		if (convertView == null) {
			v = new RowAds();
			convertView = in.inflate(R.layout.arb_box_games, null);
			v.ads1 = getBoxAds();
			v.ads1.linearIn = (LinearLayout)convertView.findViewById(R.id.linearLayoutIn1);
			v.ads1.linearIn.addView(v.ads1.linearLayout);
			if (columnCount >= 2) {
				v.ads2 = getBoxAds();
				v.ads2.linearIn = (LinearLayout)convertView.findViewById(R.id.linearLayoutIn2);
				v.ads2.linearIn.addView(v.ads2.linearLayout);
				convertView.findViewById(R.id.linearLayout2).setVisibility(View.VISIBLE);
			}
			if (columnCount >= 3) {
				v.ads3 = getBoxAds();
				v.ads3.linearIn = (LinearLayout)convertView.findViewById(R.id.linearLayoutIn3);
				v.ads3.linearIn.addView(v.ads3.linearLayout);
				convertView.findViewById(R.id.linearLayout3).setVisibility(View.VISIBLE);
			}
			if (columnCount >= 4) {
				v.ads4 = getBoxAds();
				v.ads4.linearIn = (LinearLayout)convertView.findViewById(R.id.linearLayoutIn4);
				v.ads4.linearIn.addView(v.ads4.linearLayout);
				convertView.findViewById(R.id.linearLayout4).setVisibility(View.VISIBLE);
			}
			convertView.setTag(v);
		} else {
			v = (RowAds)convertView.getTag();
		}
		// Position p covers entries p*columnCount to p*columnCount+columnCount-1; e.g. row 1 with
		// 2 columns shows entries 2 and 3.
		int index = position * columnCount;
		setBoxInfo(v.ads1,Row[index],index);
		if (columnCount >= 2) {
			index++;			
			setBoxInfo(v.ads2,Row[index],index);
		}
		if (columnCount >= 3) {
			index++;			
			setBoxInfo(v.ads3,Row[index],index);
		}
		if (columnCount >= 4) {
			index++;			
			setBoxInfo(v.ads4,Row[index],index);
		}
		return convertView;
	}

	private class RowAds {
		BoxAds ads1;
		BoxAds ads2;
		BoxAds ads3;
		BoxAds ads4;
	}
	
	private class BoxAds {
		LinearLayout linearLayout;
		TextView textName;
		ImageView imageView;
		LinearLayout linearIn;
	}
	
	private class ads_click implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// The tag is the entry index set in setBoxInfo; -1 marks an empty cell.
			int index = (Integer)v.getTag();
			if (index >= 0) {
				final String market = "market://details?id="+Row[index].ID;
				Intent marketIntent = new Intent(Intent.ACTION_VIEW,Uri.parse(market));
				act.startActivity(marketIntent);
			}
		}
	}
	
}
