/*
 * Builds and shows a dialog as soon as it is constructed. The header text shows the developer
 * name, and tapping it opens a store search for that publisher. The list below gets an
 * ArbAdapterMoreApp built from the raw file. If the store can't be started, the failure is
 * reported through ArbSetting.AddMessage.
 */
package com.dalvevex.arbstandard;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Dialog listing the other apps of a raw file; the developer's name leads to the store's list
 * of that developer's apps.
 */
public class ArbMoreApp {

	public ArbMoreApp(final Activity activity, int fileID, final String developer, boolean isRight) {
		final Dialog dialog = new Dialog(activity);
		dialog.setContentView(R.layout.arb_more_app);
		dialog.setTitle("More App");
		dialog.setCanceledOnTouchOutside(true);

		TextView textUrl = (TextView) dialog.findViewById(R.id.textUrl);
		textUrl.setText(developer);
		textUrl.setVisibility(View.VISIBLE);
		textUrl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// For example, a developer named ExampleDev gives a search query of
					// pub:ExampleDev.
					Intent intent = new Intent(Intent.ACTION_VIEW,
							Uri.parse("market://search?q=pub:" + developer));
					activity.startActivity(intent);
				} catch (Exception e) {
					ArbSetting.AddMessage("Error More App " + e.getMessage());
				}
			}
		});

		ListView listView = (ListView) dialog.findViewById(R.id.listView);
		listView.setAdapter(new ArbAdapterMoreApp(activity, listView, fileID, isRight));
		dialog.show();
	}

}
