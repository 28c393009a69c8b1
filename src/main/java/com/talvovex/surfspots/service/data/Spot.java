/*
 * Serializable description of one surf spot: id and names, coordinates, the ids of its country and
 * zone, many descriptive attributes kept as plain strings, and its photos. toString returns the
 * name.
 */
package com.talvovex.surfspots.service.data;

import java.io.Serializable;
import java.util.List;

public class Spot implements Serializable {

	private static final long serialVersionUID = 1L;

	public long id;
	public String name;
	public String alternativeName;
	public String best_tide_movement;
	public String best_tide_position;
	public String bottom;
	/**
	 * Stored as int while the service lookups take long ids, so passing this value to them widens
	 * it without loss.
	 */
	public int country_id;
	public String dangers;
	public String distance;
	public String easy_to_find;
	public String experience;
	public String good_day_length;
	public String good_swell_direction;
	public String good_wind_direction;
	public String holds_up_to;
	public double latitude;
	public String normal_length;
	public String powers;
	public String public_access;
	public String special_access;
	public String starts_working_at;
	public String url;
	public double longitude;
	public String walk;
	public String wave_direction;
	public String wave_frequency;
	public String wave_quality;
	public String wavetype;
	public String week_crowd;
	public String weekend_crowd;
	public int zone_id;
	public boolean loaded;

	/**
	 * Stays null until something assigns it, so readers must check it before iterating.
	 */
	public List<Photo> photos;
	
	@Override
	public String toString() {
		return name;
	}
}
