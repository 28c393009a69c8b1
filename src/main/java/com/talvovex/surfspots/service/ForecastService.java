/*
 * Declares a forecast-list lookup for one latitude and longitude pair; implementations may throw
 * any exception.
 */
package com.talvovex.surfspots.service;

import com.talvovex.surfspots.service.data.Forecast;

import java.util.List;

public interface ForecastService {

	List<Forecast> retrieveNextDays(double latitude, double longitude) throws Exception;

}
