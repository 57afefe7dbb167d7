/*
 * Opens a publisher web page keyed by this app's package, or builds an ArbMoreApp from the id
 * ArbFile.getRawID returns for app_more.
 */
package com.bridanor.argstandard;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.dalvevex.arbstandard.ArbFile;
import com.dalvevex.arbstandard.ArbMoreApp;

public class ArgGlobal {
    public static void openPublicity(final Activity activity)
    {
	   // The query id is the running app's package name, appended without encoding.
	   Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.publisher.example/?id="+activity.getPackageName()));
	   activity.startActivity(myIntent);
}
    public static void openMoreApp(Activity activity)
    {
        int rawID= ArbFile.getRawID(activity,"app_more");
    	new ArbMoreApp(activity,rawID,"Example-Dev",true);
    }
};
