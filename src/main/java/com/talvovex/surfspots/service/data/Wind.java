/*
 * Wind reading: direction text, speed in mph and kph, and direction in degrees.
 */
package com.talvovex.surfspots.service.data;

public class Wind {
	public String dir;
	public int mph;
	public int kph;
	public int degrees;
}
