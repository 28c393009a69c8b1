/*
 * Shared string constants: one key name plus base URLs for the app server, forecast service and
 * surf site.
 */
package com.talvovex.surfspots.util;

public class Constants {
	public static final String EXTRA_SPOT = "spot";

	public static final String SERVER_URL = "http://app-server.example/";
	public static final String FORECAST_URL = "http://api.wunderground.com";
	public static final String WANNASURF_URL = "http://www.wannasurf.com";
}
