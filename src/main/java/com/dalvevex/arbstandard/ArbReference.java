/*
 * Builds and at once shows a dialog titled "Reference" whose ListView is filled by
 * ArbAdapterReference from the given raw resource; touching outside the dialog closes it.
 */
package com.dalvevex.arbstandard;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ListView;

public class ArbReference {

	public ArbReference(Activity activity, int fileID)
	{
		final Dialog lDialog;   
		lDialog = new Dialog(activity);
		lDialog.setContentView(R.layout.arb_more_app);
		lDialog.setTitle("Reference");

		lDialog.setCanceledOnTouchOutside(true);

		ListView listView = (ListView)lDialog.findViewById(R.id.listView);
		ArbAdapterReference adapter = new ArbAdapterReference(activity, listView, fileID);
		listView.setAdapter(adapter);
		
		lDialog.show();
	}

}
