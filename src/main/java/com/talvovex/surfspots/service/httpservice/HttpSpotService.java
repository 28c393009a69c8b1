package com.talvovex.surfspots.service.httpservice;

import com.talvovex.surfspots.http.GetRequest;
import com.talvovex.surfspots.http.response.Response;
import com.talvovex.surfspots.http.response.StringResponse;
import com.talvovex.surfspots.service.SpotService;
import com.talvovex.surfspots.service.data.Spot;
import com.talvovex.surfspots.service.httpservice.json.JsonToSpotParser;

import java.util.List;

import org.json.JSONException;

/**
 * All spot queries go to spots.php and differ only in which parameter is added.
 */
class HttpSpotService implements SpotService {

	private final String SPOTS = "spots.php";
	
	HttpSpotService() {
		
	}	

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.talvovex.surfspots.service.SpotService#retrieveNearestSpots(double, double)
	 */

	@Override
	public List<Spot> retrieveNearestSpots(double lat, double lon) throws Exception {
		// Instantiating the GetRequest class
		GetRequest request = new GetRequest();
		
		// Saving lat and lon in string format
		String latConvertedToString = Double.toString(lat);
		// Coordinates are sent as Double.toString text, so 38.7 is sent as "38.7".
		String lonConvertedToString = Double.toString(lon);
		
		// Adding params to url
		request.addParam("lat", latConvertedToString);
		request.addParam("lon", lonConvertedToString);
		
		// Making a request and parsing the json to return the list
		return executeRequestAndRetrieveList(request);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.talvovex.surfspots.service.SpotService#retrieveByName(java.lang.String)
	 */

	@Override
	public List<Spot> retrieveByName(String spotName) throws Exception {
		// Instantiating the GetRequest class
		GetRequest request = new GetRequest();
		
		// Adding params to url
		request.addParam("spot_name", spotName);
		
		// Making a request and parsing the json to return the list
		return executeRequestAndRetrieveList(request);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.talvovex.surfspots.service.SpotService#retrieveByCountryId(long)
	 */

	@Override
	public List<Spot> retrieveByCountryId(long countryId) throws Exception {
		// Instantiating the GetRequest class
		GetRequest request = new GetRequest();
		
		// Adding params to url
		request.addParam("country_id", Long.toString(countryId));
		
		// Making a request and parsing the json to return the list
		return executeRequestAndRetrieveList(request);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.talvovex.surfspots.service.SpotService#retrieveByZoneId(long)
	 */

	@Override
	public List<Spot> retrieveByZoneId(long zoneId) throws Exception {
		// Instantiating the GetRequest class
		GetRequest request = new GetRequest();
		
		// Adding params to url
		request.addParam("zone_id", Long.toString(zoneId));
		
		// Making a request and parsing the json to return the list
		return executeRequestAndRetrieveList(request);
	}
	
	/**
	 * Shared by the four list queries. It returns null when the response is not a StringResponse,
	 * and parser errors propagate.
	 */
	private List<Spot> executeRequestAndRetrieveList(GetRequest request) throws Exception, JSONException {
		String url = "http://service.example/" + SPOTS;
		Response response = request.execute(url);
		if (response instanceof StringResponse) {
			StringResponse stringResponse = (StringResponse) response;
			return JsonToSpotParser.createListFromJson(stringResponse.getResponse());
		}
		return null;
	}
	
	/**
	 * Uses the same endpoint as the list queries but parses a single Spot with createFromJson
	 * instead of a list.
	 */
	@Override
	public Spot retrieveById(long spotId) throws Exception {
		// Instantiating the GetRequest class
		GetRequest request = new GetRequest();
		// Adding params to url
		request.addParam("spot_id", Long.toString(spotId));
		
		String url = "http://service.example/" + SPOTS;
		Response response = request.execute(url);
		// A non-string response yields null, just as in the list queries.
		if (response instanceof StringResponse) {
			StringResponse stringResponse = (StringResponse) response;
			return JsonToSpotParser.createFromJson(stringResponse.getResponse());
		}
		return null;
	}
}
