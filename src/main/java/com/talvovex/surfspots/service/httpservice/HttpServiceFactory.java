/*
 * Concrete factory behind the shared ServiceFactory instance. Each getter builds a new HTTP-backed
 * service on every call. Those services hold only constant fields, so callers may keep or discard
 * them freely.
 */
package com.talvovex.surfspots.service.httpservice;

import com.talvovex.surfspots.service.ContinentService;
import com.talvovex.surfspots.service.CountryService;
import com.talvovex.surfspots.service.ForecastService;
import com.talvovex.surfspots.service.ServiceFactory;
import com.talvovex.surfspots.service.SpotService;
import com.talvovex.surfspots.service.ZoneService;

public class HttpServiceFactory extends ServiceFactory {

	/**
	 * The continent, country, zone and spot services are package-private with package-private
	 * constructors, so code outside this package can obtain them only through this factory.
	 */
	@Override
	public ContinentService getContinentService() {		
		return new HttpContinentService();
	}

	@Override
	public CountryService getCountryService() {
		return new HttpCountryService();
	}

	@Override
	public ZoneService getZoneService() {
		return new HttpZoneService();
	}
	
	@Override
	public SpotService getSpotService() {
		return new HttpSpotService();
	}
	
	@Override
	public ForecastService getForecastService() {
		return new HttpForecastService();
	}

}
