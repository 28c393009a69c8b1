/*
 * Builds a GET by appending the URL-encoded query string from the collected params to the URL,
 * with automatic redirect following turned off so that Request handles a 303 itself.
 */
package com.talvovex.surfspots.http;

import com.talvovex.surfspots.http.util.URLParameters;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.params.HttpClientParams;

public class GetRequest extends Request{
	@Override
	protected HttpUriRequest createHttpUriRequest(String url) throws Exception {
		String urlParameters = URLParameters.create(params);
		 
		HttpUriRequest request = new HttpGet(url + urlParameters);
		HttpClientParams.setRedirecting(request.getParams(), false);
		return request;
	}
}
