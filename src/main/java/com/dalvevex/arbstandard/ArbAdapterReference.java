/*
 * Reads a raw UTF-8 resource into name and address pairs and shows them in a list; tapping a row
 * opens its address. The constructor fills Row and also sets the click listener on the ListView it
 * is given, so this adapter and that list belong together. The click uses the tapped position as
 * an index into Row, and this works because getItem and getView use the same order. Lines without
 * ';' are dropped, and a read error is reported through ArbSetting.AddMessage while the rows read
 * so far are kept.
 */
package com.dalvevex.arbstandard;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * List of the references of a raw file, one a line as "name;address"; a tap opens the address.
 */
public class ArbAdapterReference extends BaseAdapter {

	private Activity activity;
	/**
	 * Each entry is {name, address}: index 0 is the shown name and index 1 the address opened on
	 * tap.
	 */
	public ArrayList<String[]> Row = new ArrayList<String[]>();

	public ArbAdapterReference(Activity a, ListView listView, int fileID) {
		activity = a;
		try {
			InputStream inputStream = a.getResources().openRawResource(fileID);
			BufferedReader bufReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
			String word;
			while ((word = bufReader.readLine()) != null) {
				word = word.trim();
				int ind = word.indexOf(";");
				if (ind < 0)
					continue;
				String address = word.substring(ind + 1);
				// an address may end with a ';' of its own
				if (address.indexOf(";") >= 0)
					address = address.substring(0, address.indexOf(";"));
				Row.add(new String[] { word.substring(0, ind), address });
			}
			bufReader.close();
		} catch (Exception e) {
			ArbSetting.AddMessage("Error Reference " + e.getMessage());
		}

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
				try {
					// Uri.parse accepts any text; when no activity handles the view intent,
					// startActivity throws and the error is only reported.
					Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(Row.get(pos)[1]));
					activity.startActivity(i);
				} catch (Exception e) {
					ArbSetting.AddMessage("Error Reference " + e.getMessage());
				}
			}
		});
	}

	public int getCount() {
		return Row.size();
	}

	public Object getItem(int position) {
		return Row.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Rows are reused without a holder, so both text views are looked up again on every bind.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			LayoutInflater in = activity.getLayoutInflater();
			convertView = in.inflate(R.layout.arb_box_reference, null);
		}
		((TextView) convertView.findViewById(R.id.textName)).setText(Row.get(position)[0]);
		((TextView) convertView.findViewById(R.id.textUrl)).setText(Row.get(position)[1]);
		return convertView;
	}

}
