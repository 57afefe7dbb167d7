/*
 * Creates a folder path under external storage. Returns true if it already exists as a directory
 * or if mkdirs succeeds, and returns false otherwise; on an exception it also logs through
 * ArbSetting.AddMessage.
 */
package com.dalvevex.arbstandard;

import android.os.Environment;

import java.io.File;

public class ArbDirctory {

    public static boolean CreateDir(String TagetPath) {
        boolean Ret = true;
        try {
            File file = new File(Environment.getExternalStorageDirectory()
                    + File.separator + TagetPath);
            if (!file.isDirectory()) {
                Ret = file.mkdirs();
            }
        } catch (Exception e) {
            Ret = false;
            ArbSetting.AddMessage("Error Create Dirctory " + e.getMessage());
        }
        return Ret;
    }

}
