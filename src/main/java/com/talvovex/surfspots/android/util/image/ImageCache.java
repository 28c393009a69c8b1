package com.talvovex.surfspots.android.util.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.talvovex.surfspots.android.util.TempDirectory;

import java.io.File;
import java.io.FileOutputStream;

import de.akquinet.android.androlog.Log;

/**
 * Bitmaps kept as PNG files in the temporary directory, one file per name.
 */
public class ImageCache {

	private static final String TAG = ImageCache.class.getSimpleName();

	/**
	 * @return the bitmap saved under name, or null when there is none.
	 */
	public static Bitmap get(String name) {
		File file = new File(TempDirectory.get() + name);
		return file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
	}

	public static void save(Bitmap bitmap, String name) {
		try {
			FileOutputStream out = new FileOutputStream(TempDirectory.get() + name);
			try {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			} finally {
				out.close();
			}
		} catch (Exception e) {
			Log.e(TAG, "Error while saving the image " + name, e);
		}
	}
}
