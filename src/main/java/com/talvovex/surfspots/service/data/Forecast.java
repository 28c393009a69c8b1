/*
 * One forecast entry with a date, a minimum and maximum temperature, conditions text, icon fields
 * and average and maximum wind; toString returns the conditions text.
 */
package com.talvovex.surfspots.service.data;

public class Forecast {
	public Date date;
	public Temperature minTemperature;
	public Temperature maxTemperature;
	public String conditions;
	public String iconUrl;
	public String icon;
	public Wind averageWind;
	public Wind maxWind;
	
	@Override
	public String toString() {
		return conditions;
	}
	
}
