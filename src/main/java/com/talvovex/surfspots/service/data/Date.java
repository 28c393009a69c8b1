package com.talvovex.surfspots.service.data;

/**
 * A forecast day, printed as day/month/year.
 */
public class Date {
	public int day;
	public int month;
	public int year;

	@Override
	public String toString() {
		return day + "/" + month + "/" + year;
	}
}
