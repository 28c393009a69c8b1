package com.talvovex.surfspots.http.response;

/**
 * A response whose body was read as text.
 */
@SuppressWarnings("serial")
public class StringResponse extends Response {

	private String response;

	public StringResponse(int code, String message) {
		super(code, message);
	}

	public String getResponse() {
		return response;
	}

	public void setResponse(String response) {
		this.response = response;
	}
}
