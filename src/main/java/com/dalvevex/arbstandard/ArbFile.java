package com.dalvevex.arbstandard;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class ArbFile {

	/**
	 * Resource id of a raw file of this package by its name; 0 when there is none.
	 */
	public static int getRawID(Context context, String name) {
		return context.getResources().getIdentifier(name, "raw", context.getPackageName());
	}

	/**
	 * 0 when there is no drawable of that name, as with getRawID.
	 */
	public static int getDrawableID(Context context, String name) {
		return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
	}

	/**
	 * Copies the bytes of one file into another; false when the copy fails.
	 */
	public static boolean copyFile(File from, File to, Context context) {
		try {
			return copyFileStream(new FileInputStream(from), to);
		} catch (Exception e) {
			ArbSetting.AddMessage("Error Copy File " + e.getMessage());
			return false;
		}
	}

	/**
	 * Closes both streams after a full copy. Returns false when any read or write throws.
	 */
	public static boolean copyFileStream(InputStream inputStream, File to) {
		boolean Ret = true;
		try {
			OutputStream outputStream = new FileOutputStream(to);
			// The copy moves at most 8192 bytes per read.
			byte[] buffer = new byte[8192];
			int len;
			// read returns -1 at the end of the stream, which ends the loop.
			while ((len = inputStream.read(buffer)) > 0)
				outputStream.write(buffer, 0, len);
			outputStream.close();
			inputStream.close();
		} catch (Exception e) {
			Ret = false;
			ArbSetting.AddMessage("Error Copy File " + e.getMessage());
		}
		return Ret;
	}

}
