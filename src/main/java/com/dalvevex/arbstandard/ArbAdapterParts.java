package com.dalvevex.arbstandard;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * List of the rows of a raw file: each non-empty line is one row, numbered from 1.
 */
public class ArbAdapterParts extends BaseAdapter {

	private Activity act;
	/**
	 * Filled once by the constructor. It stays empty when the file can't be read.
	 */
	public TRow[] Row = new TRow[0];

	private int imageID = 0;
	private int colorName = 0;
	private int colorNum = 0;
	private int backgroundID = 0;
	private int sizeText = 0;
	private String textNum = "";
	private boolean isRight = false;

	public class TRow {
		public int Num = 0;
		public String Name = "";
	}

	private class PartView {
		ImageView imageView;
		TextView textNum;
		TextView textName;
	}

	public ArbAdapterParts(Activity activity, int fileID) {
		act = activity;
		// When reading fails partway, the rows read up to that point are kept.
		ArrayList<TRow> rows = new ArrayList<TRow>();
		try {
			InputStream inputStream = act.getResources().openRawResource(fileID);
			BufferedReader bufReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
			String line;
			while ((line = bufReader.readLine()) != null) {
				line = line.trim();
				if (line.equals(""))
					continue;
				TRow row = new TRow();
				// Blank lines get no number. For example, the lines "a", "" and "b" become rows 1
				// and 2.
				row.Num = rows.size() + 1;
				row.Name = line;
				rows.add(row);
			}
			bufReader.close();
		} catch (Exception e) {
			ArbSetting.AddMessage("Error Parts " + e.getMessage());
		}
		Row = rows.toArray(new TRow[0]);
	}

	/**
	 * Sets how the rows look: the icon, the colours of the name and of the number, a background
	 * drawable, a text size in sp, a text shown before each number, and whether the row reads
	 * from the right. 0, "" and false leave the layout as it is. The rows are those read by the
	 * constructor.
	 */
	public void Old(Activity activity, int fileID, int imageID, int colorName, int colorNum,
			int backgroundID, int sizeText, String textNum, boolean isRight) {
		this.imageID = imageID;
		this.colorName = colorName;
		this.colorNum = colorNum;
		this.backgroundID = backgroundID;
		this.sizeText = sizeText;
		this.textNum = textNum;
		this.isRight = isRight;
		// Existing row views keep the look they got when they were inflated. Only views inflated
		// after this call use the new values.
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return Row.length;
	}

	@Override
	public Object getItem(int position) {
		return Row[position];
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, since rows never move.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PartView v;
		// Each row view is inflated once and then recycled. Its PartView holder is kept in the tag
		// so the lookups aren't repeated.
		if (convertView == null) {
			LayoutInflater in = act.getLayoutInflater();
			convertView = in.inflate(R.layout.arb_box_parts, null);
			v = new PartView();
			v.imageView = (ImageView) convertView.findViewById(R.id.imageView);
			v.textNum = (TextView) convertView.findViewById(R.id.textNum);
			v.textName = (TextView) convertView.findViewById(R.id.textName);
			// These styles are set only when a view is inflated. A recycled view keeps them, and
			// only the texts below change per row.
			if (imageID != 0)
				v.imageView.setImageResource(imageID);
			if (colorName != 0)
				v.textName.setTextColor(colorName);
			if (colorNum != 0)
				v.textNum.setTextColor(colorNum);
			if (backgroundID != 0)
				convertView.setBackgroundResource(backgroundID);
			if (sizeText != 0) {
				// setTextSize(int) takes sp, so sizeText 18 gives 18sp.
				v.textName.setTextSize(sizeText);
				v.textNum.setTextSize(sizeText);
			}
			if (isRight) {
				convertView.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
				v.textName.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
			}
			convertView.setTag(v);
		} else {
			v = (PartView) convertView.getTag();
		}
		// For example, textNum "Level " with Num 3 shows "Level 3".
		v.textNum.setText(textNum + Integer.toString(Row[position].Num));
		v.textName.setText(Row[position].Name);
		return convertView;
	}

}
