/*
 * Reads a stream line by line with the platform default charset and rejoins the lines with \n, so
 * a trailing newline is dropped.
 */
package com.talvovex.surfspots.http.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class StreamToString {

	public static String convert(InputStream is) {
		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		StringBuilder sb = new StringBuilder();

		String line = null;
		boolean isFirstLine = true;
		// An IOException is printed, not thrown, so the caller gets the text read so far; the
		// stream is closed either way.
		try {
			while ((line = reader.readLine()) != null) {
				if (isFirstLine) {
					sb.append(line);
					isFirstLine = false;
				} else {
					sb.append("\n" + line);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return sb.toString();
	}

}
