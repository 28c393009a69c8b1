package com.talvovex.surfspots.android.util;

import android.os.Environment;
import android.util.Log;

import java.io.File;

/**
 * Utility functions related to the temporary directory feature.
 * 
 */
public class TempDirectory {

	private static final String TAG = TempDirectory.class.getSimpleName();

	private static final String TEMP_PATH = "/surfspots";

	/**
	 * Returns the path of the temporary directory, If This directory does not
	 * exists, then this method creates it.
	 * 
	 * @return path of the temporary directory.
	 */
	public static String get() {

		File tempDirectory = getTempDirectory();
		if (!tempDirectory.exists()) {
			// The path is one level under external storage, so a single mkdir is enough.
			tempDirectory.mkdir();
		}

		// The trailing separator lets callers append a file name directly.
		return tempDirectory.getPath() + File.separator;
	}

	/**
	 * Removes all the files in the temporary directory.
	 */
	public static void clean() {

		try {
			File tempDirectory = getTempDirectory();

			// listFiles returns null when the directory is missing; the resulting exception is
			// caught and logged below. Subdirectories that are not empty are not removed.
			for (File file : tempDirectory.listFiles()) {
				file.delete();
			}
		} catch (Exception e) {
			Log.e(TAG, "Error while cleaning the temporary directory.", e);
		}
	}

	private static File getTempDirectory() {
		return new File(Environment.getExternalStorageDirectory() + TEMP_PATH);
	}

}
