package com.talvovex.surfspots.http.response;

import java.io.Serializable;

/**
 * Status code and reason phrase of an HTTP response, with no body.
 */
@SuppressWarnings("serial")
public class Response implements Serializable {

	public final int code;
	public final String message;

	public Response(int code, String message) {
		this.code = code;
		this.message = message;
	}
}
