/*
 * Collects query params and headers, lets a subclass build the HTTP request, adds the headers and
 * runs it on a fresh client. A 303 answer is followed once by a plain GET to its Location header;
 * any other status becomes a Response through ResponseFactory. The resultIsAnImage flag reaches
 * the factory unchanged and chooses between decoding a Bitmap and reading text.
 */
package com.talvovex.surfspots.http;

import com.talvovex.surfspots.http.response.Response;
import com.talvovex.surfspots.http.response.ResponseFactory;
import com.talvovex.surfspots.http.util.HttpClientCreator;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.auth.AuthenticationException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public abstract class Request {

	/**
	 * Protected so subclasses can turn it into a query string or body; headers stay private and
	 * are added by execute after the request is built.
	 */
	protected List<NameValuePair> params;
	private List<NameValuePair> headers;

	public Request() {
		params = new ArrayList<NameValuePair>();
		headers = new ArrayList<NameValuePair>();
	}

	public void addHeader(String name, String value) {
		headers.add(new BasicNameValuePair(name, value));
	}

	public void addParam(String name, String value) {
		params.add(new BasicNameValuePair(name, value));
	}

	public Response execute(String url) throws Exception {
		return this.execute(url, false);
	}

	public Response execute(String url, boolean resultIsAnImage) throws Exception {
		HttpUriRequest request = createHttpUriRequest(url);
		addHeadersOnRequest(request);

		return executeHttpUriRequest(request, resultIsAnImage);
	}

	private void addHeadersOnRequest(HttpUriRequest request) throws AuthenticationException {
		for (NameValuePair h : headers) {
			request.addHeader(h.getName(), h.getValue());
		}
	}

	protected Response executeHttpUriRequest(HttpUriRequest request, boolean resultIsAnImage) throws Exception {
		
		// A new client per call; its connection manager is shut down only when an exception is
		// thrown.
		DefaultHttpClient httpClient = HttpClientCreator.create();
		
		try {
			Response response;
			HttpResponse httpResponse = httpClient.execute(request);

			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_SEE_OTHER) {
				// Only 303 is redirected here; other redirect codes come back as ordinary
				// responses.
				String redirectURL = httpResponse.getFirstHeader("Location").getValue();
				// Frees the connection of the 303 so the same client can send the redirected GET.
				EntityUtils.consume(httpResponse.getEntity());
				response = executeRedirectedRequest(httpClient, redirectURL, resultIsAnImage);
			} else {
				response = ResponseFactory.createFromHttpResponse(httpResponse, resultIsAnImage);
			}

			return response;
		} catch (Exception e) {
			httpClient.getConnectionManager().shutdown();
			throw e;
		}
	}

	/**
	 * Uses the same client and sends a GET without the earlier params or headers; this answer is
	 * not checked for a further redirect.
	 */
	private Response executeRedirectedRequest(DefaultHttpClient httpClient, String url, boolean resultIsAnImage) throws Exception {
		HttpGet request = new HttpGet(url);
		HttpResponse redirectedResponse = httpClient.execute(request);
		return ResponseFactory.createFromHttpResponse(redirectedResponse, resultIsAnImage);
	}

	protected abstract HttpUriRequest createHttpUriRequest(String url) throws Exception;
}
