/*
 * Lazily creates one shared factory that hands out the five service implementations. The first
 * getInstance call installs an HttpServiceFactory. Because the method is synchronized, concurrent
 * first calls cannot create two instances.
 */
package com.talvovex.surfspots.service;

import com.talvovex.surfspots.service.httpservice.HttpServiceFactory;

public abstract class ServiceFactory {

	private static ServiceFactory instance;
		
	public synchronized static ServiceFactory getInstance() {
		if (instance == null) {
			instance = new HttpServiceFactory();
		}
		return instance;
	}
	
	protected ServiceFactory() {
		
	}
	
	public abstract ContinentService getContinentService();
	public abstract CountryService getCountryService();
	public abstract ZoneService getZoneService();
	public abstract SpotService getSpotService();
	public abstract ForecastService getForecastService();
}
