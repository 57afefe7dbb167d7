/*
 * Builds an ArbMoreApp for an activity from the raw app_more resource.
 */
package com.bridanor.arglearn;

import android.app.Activity;

import com.dalvevex.arbstandard.ArbMoreApp;

public class ArgLearnGlobal {
    public static void showMoreApp(Activity activity){
        new ArbMoreApp(activity,R.raw.app_more,"ExampleDev",false);
    }
}
