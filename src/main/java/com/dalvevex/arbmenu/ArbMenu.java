/*
 * Opens a list dialog of menu rows as soon as an instance is built. The constructor runs the
 * startMenu hook, where rows are added with addRow, then turns the last row index into a count and
 * shows the dialog. A tap passes that row's ID to the clickMenu hook, then closes the dialog. The
 * static isClose flag is shared by every instance: it goes false when a dialog opens and true when
 * one is dismissed.
 */
package com.dalvevex.arbmenu;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

public class ArbMenu {

	/**
	 * Index of the last added row until the constructor adds one, which makes it the count the
	 * adapter reports; e.g. three addRow calls leave 2, which is raised to 3.
	 */
	public int rowCount = -1;
	/**
	 * Read as the dialog title while the constructor runs, so it must be set by then, e.g. in
	 * startMenu.
	 */
	public String menu = "Menu";

	private Activity act = null;
	/**
	 * Holds 25 rows, at indices 0 to 24.
	 */
	private TRow[] row = new TRow[25];

	public class TRow {
		public int ID;
		public String Text;

		public TRow(int id, String name) {
			this.ID = id;
			this.Text = name;
		}
	}

	public void addRow(int id, String name) {
		rowCount++;
		row[rowCount] = new TRow(id, name);
	}

	public ArbMenu(Activity activity) {
		this.act = activity;
		this.rowCount = -1;
		this.startMenu();
		this.rowCount++;
		this.showChapter();
	}

	// Overridden by subclasses to add their rows with addRow
	public void startMenu() {
	}

	public void clickMenu(int id) {
	}

	public static boolean isClose = true;

	private boolean showChapter() {
		isClose = false;
		final Dialog dialog = new Dialog(this.act);
		dialog.setContentView(R.layout.arb_list_menu);
		dialog.setTitle(menu);
		dialog.setCanceledOnTouchOutside(true);
		AdapterMenu adapter = new AdapterMenu();
		ListView list = (ListView) dialog.findViewById(R.id.listArbSearch);
		list.setAdapter(adapter);
		list.setClickable(true);
		list.setCacheColorHint(0);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
				if(row[index] != null) {
					clickMenu(row[index].ID);
					dialog.dismiss();
				}
			}
		});
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				isClose = true;
			}
		});
		dialog.show();
		return true;
	}

	public class AdapterMenu extends BaseAdapter {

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
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater in = act.getLayoutInflater();
			WordView v;
			if (convertView == null) {
				v = new WordView();
				convertView = in.inflate(R.layout.arb_box_menu, null);
				v.textName = (TextView) convertView.findViewById(R.id.textName);
                setSizeTextView(v.textName);
				convertView.setTag(v);
			} else {
				v = (WordView) convertView.getTag();
			}
			if(row[position] != null) {
				v.textName.setText(row[position].Text);
			} else {
				v.textName.setText("");
			}
			return convertView;
		}
		
		private class WordView {
			TextView textName;
		}

	}

    /**
     * Hook applied once to each newly inflated row's text view; recycled views skip it.
     */
    public void setSizeTextView(TextView view) { }

}
