/*
 * Declares two zone-list lookups, one keyed by a country id and one by a zone id.
 */
package com.talvovex.surfspots.service;

import com.talvovex.surfspots.service.data.Zone;

import java.util.List;

public interface ZoneService {
	List<Zone> retrieveByCountryId(long countryId) throws Exception;
	List<Zone> retrieveByZoneId(long zoneId) throws Exception;
}
