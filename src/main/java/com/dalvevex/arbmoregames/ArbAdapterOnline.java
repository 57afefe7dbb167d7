/*
 * Shows app entries from the ads table in a ListView as a grid, with several entries per list row.
 * The constructor copies each row's package, name and image name, skips this app's own package,
 * and pads the array so the entries fill whole rows. A cell shows a bundled drawable when one
 * matches the image name. Otherwise it asks an ArbDownloadImage, created on first need, for the
 * image. A tap on a cell opens the store page for its package.
 */
package com.dalvevex.arbmoregames;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvevex.arbnetwork.ArbDownloadImage;
import com.dalvevex.arbstandard.ArbFile;
import com.dalvevex.arbstandard.ArbSQLiteDB;

public class ArbAdapterOnline extends BaseAdapter {

	/**
	 * Counts list rows, not entries: entries divided by columnCount, rounded up.
	 */
	private int rowCount = 0;
	private String connectionURL = "";
	private ArbDownloadImage downloadImage = null;
	private String imageURL = "";
	private Activity act  = null;
	/**
	 * Static and shared by every instance. getView draws at most four cells, and the value must
	 * not change between counting rows and drawing them.
	 */
	public static int columnCount = 2;

	/**
	 * Fixed at 100 entries, and padding writes into it too.
	 */
	public TRow[] Row = new TRow[100];
	private class TRow {
		public String Package = "";
		public String Name = "";
		public int ImageID1 = 0;
		public String ImageName = "";
	}
	
	public ArbAdapterOnline(ListView list, ArbSQLiteDB con, Activity activity,String connName) {
		this.connectionURL = connName;
		this.act = activity;
		try {
        	int index = -1;
        	String pack = act.getPackageName();
			String sql = " select ID, Package, Name, Images from ads";
			// Any query or column failure is swallowed and leaves rowCount at 0.
			Cursor c = con.con.rawQuery(sql, null);
			for (c.moveToFirst();!c.isAfterLast();c.moveToNext()) {
				String name = c.getString(c.getColumnIndex("Package"));
				// Any package containing this app's package name is skipped, so the app does not
				// list itself.
				if (name.indexOf(pack) >= 0) continue;
				index++;
				Row[index] = new TRow();
				Row[index].Name = c.getString(c.getColumnIndex("Name"));
				Row[index].Package = c.getString(c.getColumnIndex("Package"));
				Row[index].ImageName = c.getString(c.getColumnIndex("Images"));
				Row[index].ImageID1 = ArbFile.getDrawableID(act, c.getString(c.getColumnIndex("Images")));
			}
			c.close();
			// Turns the last index into a count. E.g. 3 entries with 2 columns give 2 rows, and
			// Row[3] becomes a copy of Row[0].
			index++;
			this.rowCount = index / columnCount;
			if (this.rowCount*columnCount < index) this.rowCount++;
			// Fill the last row's empty cells with the first entries
			int pos = -1;
			while(this.rowCount*columnCount > index) {
				pos++;
				Row[index] = Row[pos];
				index++;
			}
		} catch(Exception ex) { }
	}

	@Override
	public int getCount() {
		return this.rowCount;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
		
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
	 * getView passes Row[index] as row, so the check and the image lookup read one entry. An image
	 * id of 0 means no bundled drawable matched the name, so the image is requested by name
	 * instead.
	 */
	public void setBoxInfo(BoxAds box,TRow row,int index) {
		if (row != null) {
			box.textName.setText(row.Name);
			box.linearLayout.setTag(index);
			box.linearLayout.setOnClickListener(new ads_click());
			box.linearLayout.setBackgroundResource(R.drawable.arb_but_more);
			if(Row[index].ImageID1 != 0) {
				box.imageView.setImageResource(Row[index].ImageID1);
			} else {
				getURLImage(box.imageView,Row[index].ImageName,this);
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
		// Position p covers entries p*columnCount onward; e.g. row 2 with 2 columns shows entries
		// 4 and 5.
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
	
	/**
	 * Created together with the downloader on first use, holds 100 slots, and is passed to every
	 * download request.
	 */
	private ArbDownloadImage.TBitmapField[] bmpField;
	/**
	 * The first call derives the image folder by replacing "/index.php" in the connection string
	 * with "/images/", then builds the downloader. Each call tries loadImageOffline first and only
	 * starts a download when that returns false, handing over the adapter. Exceptions are
	 * swallowed.
	 */
	private void getURLImage(ImageView iv, String id, BaseAdapter adapter) {
		try {
			if (downloadImage == null) {
				bmpField = new ArbDownloadImage.TBitmapField[100];
				this.imageURL = connectionURL.replace("/index.php", "/images/");
				this.downloadImage = new ArbDownloadImage(this.act,this.imageURL,"ADS",this.act.getPackageName());
				this.downloadImage.isSaveImage = false;
			}			
			if (this.downloadImage.loadImageOffline(iv, id) == false) {
				this.downloadImage.getURLImage(bmpField,iv, id, adapter);
			} 
		} catch(Exception ex) { }
	}

	private class ads_click implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// The tag is the entry index; -1 marks a blank cell.
			int index = (Integer)v.getTag();
			if (index >= 0) {
				final String market = "market://details?id="+Row[index].Package;
				Intent marketIntent = new Intent(Intent.ACTION_VIEW,Uri.parse(market));
				act.startActivity(marketIntent);
			}
		}
	}
	
}
