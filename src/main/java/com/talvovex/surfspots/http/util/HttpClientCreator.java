/*
 * Returns a new default HTTP client on each call; nothing is shared.
 */
package com.talvovex.surfspots.http.util;

import org.apache.http.impl.client.DefaultHttpClient;

public class HttpClientCreator {

	public static DefaultHttpClient create() throws Exception {
		return new DefaultHttpClient();
	}
}
