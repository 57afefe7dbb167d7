/*
 * Loads images by id into ImageViews, either from a remote folder or from copies saved on external
 * storage. getURLImage first looks the id up in a fixed array owned by the caller, under a lock on
 * that array. A hit shows the bitmap. A miss claims the first empty slot with a named field, then
 * a background thread downloads imageURL plus id plus ".png", fills the field, may write a PNG
 * copy, and on the UI thread sets the view and refreshes the adapter. loadImageOffline reads those
 * saved copies back without going to the network.
 */
package com.dalvevex.arbnetwork;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dalvevex.arbstandard.ArbDirctory;
import com.dalvevex.arbstandard.ArbSetting;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches the images <imageURL><id>.png off the UI thread, keeps them in the caller's cache and,
 * when isSaveImage is on, in the folder <packageName>/<folder> of the external storage.
 */
public class ArbDownloadImage {

	/**
	 * When false, downloads are never written to disk and loadImageOffline always returns false.
	 */
	public boolean isSaveImage = true;

	private Activity act;
	private String imageURL;
	private String folder;

	/**
	 * One cached image: a slot with a name and no bitmap is still being fetched.
	 */
	public static class TBitmapField {
		public String Name = "";
		public Bitmap bmp = null;
	}

	public ArbDownloadImage(Activity activity, String imageURL, String folder, String packageName) {
		this.act = activity;
		this.imageURL = imageURL;
		// A folder relative to external storage, packageName/folder; getFile builds paths under it
		// and ArbDirctory.CreateDir is called with it before saving.
		this.folder = packageName + File.separator + folder;
	}

	private File getFile(String id) {
		// For example, folder "pkg/img" and id "7" give the file 7.png in the directory pkg/img of
		// external storage.
		return new File(Environment.getExternalStorageDirectory() + File.separator + folder, id + ".png");
	}

	/**
	 * Sets the image saved earlier for id; false when saving is off or there is none.
	 */
	public boolean loadImageOffline(ImageView iv, String id) {
		try {
			File file = getFile(id);
			if (isSaveImage && file.exists()) {
				// A missing or unreadable image makes decodeFile give null, and the method then
				// falls through to false.
				Bitmap bmp = BitmapFactory.decodeFile(file.getPath());
				if (bmp != null) {
					iv.setImageBitmap(bmp);
					return true;
				}
			}
		} catch (Exception e) {
			ArbSetting.AddMessage("Error Load Image " + e.getMessage());
		}
		return false;
	}

	public void getURLImage(final TBitmapField[] cache, final ImageView iv, final String id,
			final BaseAdapter adapter) {
		final TBitmapField field;
		synchronized (cache) {
			for (int i = 0; i < cache.length; i++) {
				// A slot with this id means the image is cached or still downloading, so no second
				// download starts; while its bitmap is null, the view keeps what it shows.
				if (cache[i] != null && cache[i].Name.equals(id)) {
					if (cache[i].bmp != null)
						iv.setImageBitmap(cache[i].bmp);
					return;
				}
			}
			// Nothing here clears slots, and they are filled from the front, so the first null is
			// the next free one; when every slot is taken, the image is neither shown nor fetched.
			int free = 0;
			while (free < cache.length && cache[free] != null)
				free++;
			if (free == cache.length)
				return;
			// The slot is claimed inside the lock before the thread starts, so a second call for
			// the same id during the download finds it and returns.
			field = new TBitmapField();
			field.Name = id;
			cache[free] = field;
		}
		new Thread() {
			@Override
			public void run() {
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(imageURL + id + ".png").openConnection();
					InputStream inputStream = connection.getInputStream();
					final Bitmap bmp = BitmapFactory.decodeStream(inputStream);
					inputStream.close();
					// An undecodable response leaves the slot named but with no bitmap, so later
					// calls for this id return without fetching again.
					if (bmp == null)
						return;
					field.bmp = bmp;
					// The cached bitmap is already set at this point whether or not saving works;
					// the file is written only when the folder can be made.
					if (isSaveImage && ArbDirctory.CreateDir(folder)) {
						FileOutputStream out = new FileOutputStream(getFile(id));
						bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
						out.close();
					}
					// Views may only be changed on the UI thread; notifyDataSetChanged lets the
					// list redraw its rows.
					act.runOnUiThread(new Runnable() {
						public void run() {
							iv.setImageBitmap(bmp);
							adapter.notifyDataSetChanged();
						}
					});
				} catch (Exception e) {
					ArbSetting.AddMessage("Error Download Image " + e.getMessage());
				}
			}
		}.start();
	}

}
