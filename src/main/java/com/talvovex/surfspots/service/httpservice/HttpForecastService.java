/*
 * Fetches a list of forecasts for a coordinate pair. Unlike the country, spot and zone services,
 * it puts the coordinates into the URL path rather than into query parameters. The URL is
 * Constants.FORECAST_URL plus the forecast path plus the coordinates, and a string reply is parsed
 * from JSON into Forecast objects. Any other reply yields null.
 */
package com.talvovex.surfspots.service.httpservice;

import com.talvovex.surfspots.http.GetRequest;
import com.talvovex.surfspots.http.response.Response;
import com.talvovex.surfspots.http.response.StringResponse;
import com.talvovex.surfspots.service.ForecastService;
import com.talvovex.surfspots.service.data.Forecast;
import com.talvovex.surfspots.service.httpservice.json.JsonToForecastParser;
import com.talvovex.surfspots.util.Constants;

import java.util.List;

public class HttpForecastService implements ForecastService {

	private final String FORECAST = "/api/YOUR_API_KEY/forecast10day/q/";
	
	public HttpForecastService() {	
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.talvovex.surfspots.service.ForecastService#retrieveNextDays(double, double)
	 */
	@Override
	public List<Forecast> retrieveNextDays(double lat, double lon) throws Exception {
		// Instantiating the GetRequest class
		GetRequest request = new GetRequest();
		
		// Converting from double to String
		String latConvertedToString = Double.toString(lat);
		// Double.toString switches to exponent form for magnitudes below 0.001, so a latitude of
		// 0.0001 becomes "1.0E-4" in the path.
		String lonConvertedToString = Double.toString(lon);
		
		// For example, lat 12.5 and lon -3.25 produce a URL ending in "/q/12.5,-3.25.json".
		String url = Constants.FORECAST_URL + FORECAST + latConvertedToString + "," + lonConvertedToString + ".json";
		// Making a request to url and getting response		
		Response response = request.execute(url);
		if (response instanceof StringResponse) {
			StringResponse stringResponse = (StringResponse) response;
			return JsonToForecastParser.createListFromJson(stringResponse.getResponse());
		}
		return null;
	}

}
