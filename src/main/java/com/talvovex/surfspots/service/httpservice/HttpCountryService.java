/*
 * Fetches the countries of one continent over HTTP. The continent id becomes the continent_id
 * query parameter of a GET to the countries endpoint. A string reply is parsed from JSON into
 * Country objects.
 */
package com.talvovex.surfspots.service.httpservice;

import com.talvovex.surfspots.http.GetRequest;
import com.talvovex.surfspots.http.response.Response;
import com.talvovex.surfspots.http.response.StringResponse;
import com.talvovex.surfspots.service.CountryService;
import com.talvovex.surfspots.service.data.Country;
import com.talvovex.surfspots.service.httpservice.json.JsonToCountryParser;

import java.util.List;

class HttpCountryService implements CountryService{

	private final String COUNTRY = "countries.php";
	
	HttpCountryService() {
		
	}
	
	@Override
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.talvovex.surfspots.service.CountryService#retrieveByContinentId(long)
	 */
	public List<Country> retrieveByContinentId(long continentId) throws Exception {
		// The parameter is attached before execute runs, so it becomes part of this request; for
		// example, id 3 is sent as the value "3".
		GetRequest request = new GetRequest();
		
		// Adding params to url
		request.addParam("continent_id", Long.toString(continentId));
		String url = "http://service.example/" + COUNTRY;
		// Making a request to url and getting response	
		Response response = request.execute(url);
		// A non-string response falls through to null instead of throwing, so callers must check
		// for null.
		if (response instanceof StringResponse) {
			StringResponse stringResponse = (StringResponse) response;
			return JsonToCountryParser.createListFromJson(stringResponse.getResponse());
		}
		return null;
	}
}
