/*
 * Shows a full-screen About dialog over an activity. The shorter Execute overloads fill in empty
 * strings, isAuthor true and the arg_about layout, then call the full one, which shows the app
 * version, makes the web and mail texts open a browser or mail app, and makes the close button
 * dismiss it.
 */
package com.bridanor.argstandard;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dalvevex.arbstandard.ArbSystem;

public class ArgAbout {
	public void Execute(final Activity activity)
	{
		Execute(activity,"","",true);
	}
	public void Execute(final Activity activity,String Title)
	{
		Execute(activity,Title,"",true);
	}
	public void Execute(final Activity activity,String SubTitle,String Comment,boolean isAuthor)
	{
		Execute(activity,SubTitle,Comment,isAuthor,R.layout.arg_about);
	}
	public void Execute(final Activity activity,String SubTitle,String Comment,boolean isAuthor,int LayoutID)
	{
		final Dialog dialog = new Dialog(activity,android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
		dialog.setContentView(LayoutID);
		dialog.setTitle("About");
		// Touching outside the dialog closes it too, besides the close button.
		dialog.setCanceledOnTouchOutside(true);

	    // The layout must hold textVersion, textWeb, textEmail and buttonClose, or a null view
	    // here makes the following calls throw.
	    TextView textVersion=(TextView)dialog.findViewById(R.id.textVersion);
		textVersion.setText("Version: "+ArbSystem.getVersionName(activity));
	    
	    final TextView textWeb=(TextView)dialog.findViewById(R.id.textWeb);
	    textWeb.setOnClickListener(new View.OnClickListener() {
		    
		      @Override
		      public void onClick(View v) {
		    	  // The text is read at click time and wrapped in a scheme and slash, so it must
		    	  // be a bare host such as example.org.
		    	  Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://"+textWeb.getText().toString()+"/"));
				   activity.startActivity(myIntent);
		      }
		    });
	    final TextView textMail=(TextView)dialog.findViewById(R.id.textEmail);
		textMail.setOnClickListener(new View.OnClickListener() {
		    
		      @Override
		      public void onClick(View v) {
		    	  // Opens a mail to the shown address.
		    	  Intent myIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"+textMail.getText().toString()));
				   activity.startActivity(myIntent);
		      }
		    });
	    
	//close about form
		Button buttonClose=(Button)dialog.findViewById(R.id.buttonClose);
		buttonClose.setOnClickListener(new View.OnClickListener() {
		    
		      @Override
		      public void onClick(View v) {
		          dialog.dismiss();
		      }
		});
		dialog.show();
	}

};
