/*
 * Declares a country-list lookup keyed by a continent id; implementations may throw any exception.
 */
package com.talvovex.surfspots.service;

import com.talvovex.surfspots.service.data.Country;

import java.util.List;

public interface CountryService {
	List<Country> retrieveByContinentId(long continentId) throws Exception;
}
