/*
 * Loads a list of other apps from a raw text resource and shows each one in a ListView row with
 * its text and an icon. The constructor reads the file line by line into the fixed Row array,
 * skipping blank lines and any line that contains the running app's own package name. It then
 * stores the activity, sets RowCount and installs a click listener that opens a market details
 * page for the tapped row's ID. getView inflates a row layout or reuses a recycled one, and keeps
 * its two child views in a WordView holder stored as the view's tag.
 */
package com.dalvevex.arbstandard;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class ArbAdapterMoreApp extends BaseAdapter {

	private Activity activity;

	/**
	 * More than 100 kept lines overflow the array.
	 */
	public TRow[] Row = new TRow[100];
	/**
	 * Number of filled slots in Row; getCount reports it, so getView is only asked for indexes
	 * below it.
	 */
	public int RowCount = 0;
	/**
	 * When false, row text is aligned left and centred vertically; when true, the layout's own
	 * gravity is kept.
	 */
	private boolean frmRight = false;

	public ArbAdapterMoreApp(Activity a, ListView listView, int fileID, boolean isRight) {
		super();
		this.frmRight = isRight;
		InputStream inputStream = a.getResources().openRawResource(fileID);
		BufferedReader bufReader = new BufferedReader(new InputStreamReader(
				inputStream));
		try {
			String PakName = a.getPackageName();
			String word;
			int i = -1;
			int ind = 0;
			while ((word = bufReader.readLine()) != null) {

				word = word.trim();

				// each line: "Text;package.id;..." — the current app's own line is skipped
				if (!word.equals("") && (word.indexOf(PakName) < 0)) {
					i++;
					Row[i] = new TRow();
					ind = word.indexOf(";");
					// Text is everything before the first ';' and ID is the text between the first
					// and second ';', so a kept line needs at least two ';'.
					Row[i].Text = word.substring(0, ind);
					word = word.substring(ind + 1, word.length());
					ind = word.indexOf(";");
					Row[i].ID = word.substring(0, ind);

					word = Row[i].ID;
					// Icon name is "app_" plus everything after the ID's second dot, e.g.
					// "com.demo.chess" becomes "app_chess"; with only one dot, indexOf returns -1
					// and the whole ID is used.
					ind = word.indexOf(".", word.indexOf(".") + 1);
					String p = "app_" + word.substring(ind + 1, word.length());
					Row[i].ImageID = ArbFile.getDrawableID(a, p);
				}
			}

			activity = a;
			// i starts at -1, so a file with no kept lines gives RowCount 0.
			RowCount = i + 1;
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int pos, long id) {
					try {
						// pos is used directly as an index into Row, the same position that
						// getItemId returns.
						String url = "market://details?id="+ Row[pos].ID;
						Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
						activity.startActivity(i);

					} catch (Exception e) {

					}
				}
			});

		} catch (Exception e) {
			e.printStackTrace();

		}
		try { bufReader.close(); } catch (Exception e) { }

	}

	public int getCount() {
		return RowCount;
	}

	public Object getItem(int position) {

		// Returns the position itself, boxed as an Integer, not the TRow.
		return position;

	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		WordView wordHolder;

		LayoutInflater in = activity.getLayoutInflater();

		if (convertView == null) {

			wordHolder = new WordView();

			vi = in.inflate(R.layout.arb_box_apps, null);

			wordHolder.textName = (TextView) vi.findViewById(R.id.textName);
			wordHolder.imageView = (ImageView) vi.findViewById(R.id.imageView);
			// Gravity is set only when a view is first inflated; reused views keep it, which holds
			// because frmRight is fixed for the adapter.
			if (!frmRight)
				wordHolder.textName.setGravity(Gravity.LEFT
						| Gravity.CENTER_VERTICAL);

			vi.setTag(wordHolder);

		} else {
			wordHolder = (WordView) vi.getTag();
		}

		if (Row[position] != null) {

			wordHolder.textName.setText(Row[position].Text);
			// An ImageID of 0, the field's initial value, falls back to the ic_launcher drawable.
			if (Row[position].ImageID != 0)
				wordHolder.imageView.setImageResource(Row[position].ImageID);
			else
				wordHolder.imageView.setImageResource(R.drawable.ic_launcher);

		}
		return vi;

	}

	/**
	 * One parsed line of the resource: the display text, the package ID used for the market link,
	 * and the resolved drawable id.
	 */
	private class TRow {

		public String ID = "";
		public String Text = "";
		public int ImageID = 0;

	}

	private class WordView {

		TextView textName;
		ImageView imageView;
	}

}
