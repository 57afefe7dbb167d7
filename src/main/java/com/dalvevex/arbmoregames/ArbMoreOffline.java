/*
 * Opens a fullscreen dialog listing other apps read from the raw resource "more_games", building
 * it inside runOnUiThread. The close button or a touch outside dismisses it.
 */
package com.dalvevex.arbmoregames;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.dalvevex.arbstandard.ArbFile;

public class ArbMoreOffline {

    public ArbMoreOffline(final Activity act) {
    	// The catch sees exceptions from run() only when the caller is already on the UI thread,
    	// where runOnUiThread runs it at once. Otherwise run() executes later, outside this try.
    	try {
    		act.runOnUiThread(new Runnable() {
				@SuppressLint("InlinedApi")
				@Override
				public void run() {
					final Dialog dialog = new Dialog(act,android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
      			    dialog.setContentView(R.layout.arb_more_games);
					dialog.setTitle("More App");
		            Button buttonClose = (Button)dialog.findViewById(R.id.buttonClose);
				    buttonClose.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
				    });
		            dialog.setCanceledOnTouchOutside(true);
		            ListView listView = (ListView)dialog.findViewById(R.id.listView);
		    		String file = "more_games";
		    		// When the id is 0 no adapter is set, and the dialog still shows with an empty
		    		// list.
		    		final int id = ArbFile.getRawID(act, file);
		    		if (id != 0) {
		    			ArbAdapterOffline adapter = new ArbAdapterOffline(listView,id,act);
		    			listView.setAdapter(adapter);
		    		}
		    		dialog.show();
				}
    		});
    	} catch(Exception ex) { 
    		
    	}
    	
    }

}
