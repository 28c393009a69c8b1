/*
 * Holds one temperature as whole numbers in both Celsius and Fahrenheit.
 */
package com.talvovex.surfspots.service.data;

public class Temperature {
	public int celsius;
	public int fahrenheit;	
}
