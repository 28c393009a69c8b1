/*
 * Declares spot lookups by coordinates, name, country id or zone id, each returning a list, plus a
 * spot-id lookup that returns a single Spot; all of them may throw.
 */
package com.talvovex.surfspots.service;

import com.talvovex.surfspots.service.data.Spot;

import java.util.List;

public interface SpotService {
	List<Spot> retrieveNearestSpots(double latitude, double longitude) throws Exception;
	List<Spot> retrieveByName(String spotName) throws Exception;
	List<Spot> retrieveByCountryId(long countryId) throws Exception;
	List<Spot> retrieveByZoneId(long zoneId) throws Exception;
	Spot retrieveById(long spotId) throws Exception;
}
