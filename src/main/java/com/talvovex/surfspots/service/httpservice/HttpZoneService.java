package com.talvovex.surfspots.service.httpservice;

import com.talvovex.surfspots.http.GetRequest;
import com.talvovex.surfspots.http.response.Response;
import com.talvovex.surfspots.http.response.StringResponse;
import com.talvovex.surfspots.service.ZoneService;
import com.talvovex.surfspots.service.data.Zone;
import com.talvovex.surfspots.service.httpservice.json.JsonZoneParser;

import java.util.List;

import org.json.JSONException;

/**
 * Fetches zones from zones.php, filtered by either country_id or zone_id.
 */
class HttpZoneService implements ZoneService {

	private final String ZONES = "zones.php";
	
	HttpZoneService() {
		
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.talvovex.surfspots.service.ZoneService#retrieveByCountryId(long)
	 */
	@Override
	public List<Zone> retrieveByCountryId(long countryId) throws Exception {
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
	 * @see com.talvovex.surfspots.service.ZoneService#retrieveByZoneId(long)
	 */
	@Override
	public List<Zone> retrieveByZoneId(long zoneId) throws Exception {
		// Instantiating the GetRequest class
		GetRequest request = new GetRequest();
		
		// Adding params to url
		request.addParam("zone_id", Long.toString(zoneId));
		
		// Making a request and parsing the json to return the list
		return executeRequestAndRetrieveList(request);
	}
	
	/**
	 * Shared by both zone queries. It returns null when the response is not a StringResponse, and
	 * JSON errors from the parser propagate.
	 */
	private List<Zone> executeRequestAndRetrieveList(GetRequest request) throws Exception, JSONException {
		String url = "http://service.example/" + ZONES;
		Response response = request.execute(url);
		if (response instanceof StringResponse) {
			StringResponse stringResponse = (StringResponse) response;
			return JsonZoneParser.createListFromJson(stringResponse.getResponse());
		}
		return null;
	}
	
}
