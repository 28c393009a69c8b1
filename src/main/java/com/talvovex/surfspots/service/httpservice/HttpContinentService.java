/*
 * Fetches the continent list over HTTP. It sends a GET with no parameters to a fixed continents
 * endpoint. When the reply is a StringResponse, its body is parsed as JSON into Continent objects;
 * any other response type yields null.
 */
package com.talvovex.surfspots.service.httpservice;

import com.talvovex.surfspots.http.GetRequest;
import com.talvovex.surfspots.http.response.Response;
import com.talvovex.surfspots.http.response.StringResponse;
import com.talvovex.surfspots.service.ContinentService;
import com.talvovex.surfspots.service.data.Continent;
import com.talvovex.surfspots.service.httpservice.json.JsonContinentParser;

import java.util.List;

class HttpContinentService implements ContinentService {
	
	private final String CONTINENTS = "continents.php";
	
	HttpContinentService() {
		
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.talvovex.surfspots.service.ContinentService#retrieve()
	 */
	@Override
	public List<Continent> retrieve() throws Exception {
		// Instantiating the GetRequest class
		GetRequest request = new GetRequest();
		String url = "http://service.example/" + CONTINENTS;		
		// Making a request to url and getting response		
		Response response = request.execute(url);
		// The cast is only attempted after the type check, so a different Response subtype never
		// causes a ClassCastException.
		if (response instanceof StringResponse) {
			StringResponse stringResponse = (StringResponse) response;
			return JsonContinentParser.createListFromJson(stringResponse.getResponse());
		}
		// Returns null rather than an empty list, so callers must check for null before iterating.
		return null;
	}
}
