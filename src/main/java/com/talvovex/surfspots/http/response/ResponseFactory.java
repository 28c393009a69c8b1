/*
 * Turns an HTTP response into a Response subclass built from its status code, reason phrase and
 * body. An image request yields an ImageResponse; otherwise a present body is read as text into a
 * StringResponse, and an absent one gives a bare Response.
 */
package com.talvovex.surfspots.http.response;

import android.graphics.BitmapFactory;

import com.talvovex.surfspots.http.util.StreamToString;

import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;

public class ResponseFactory{

	public static Response createFromHttpResponse(HttpResponse httpResponse, boolean resultIsAnImage) throws Exception{
		int code = httpResponse.getStatusLine().getStatusCode();
		String message = httpResponse.getStatusLine().getReasonPhrase();
		HttpEntity entity = httpResponse.getEntity();
		
		return extractResponseFromEntity(entity, code, message, resultIsAnImage);
	}
	
	private static Response extractResponseFromEntity(HttpEntity entity, int code, String message, boolean resultIsAnImage) throws Exception {
		
		Response response = null;
		
		// The flag is checked before the entity, so this branch relies on the response having a
		// body.
		if(resultIsAnImage){
			response =  createImageResponse(code, message, entity);
		} else if (entity != null) {
			try {
				// Both branches and the catch read the body the same way; if the first read
				// throws, one more read is tried on the same entity.
				if (entity.isChunked()) {
					response = createStringResponse(code, message, entity);
				} else {
					response = createStringResponse(code, message, entity);
				}
			} catch (Exception e) {
				response =  createStringResponse(code, message, entity);
			}
		
		} else {
			response = createResponse(code, message);
		}
		return response;
	}

	private static Response createResponse(int code, String message) {
		Response response = new Response(code, message);
		return response;
	}
	
	private static ImageResponse createImageResponse(int code, String message, HttpEntity entity) throws Exception{
		ImageResponse response = new ImageResponse(code, message);
		InputStream instream = entity.getContent();
		// decodeStream returns null when the bytes do not decode to an image, so getImage can be
		// null here.
		response.setImage(BitmapFactory.decodeStream(instream));
		instream.close();
	
		return response;
	}
	
	private static StringResponse createStringResponse(int code, String message, HttpEntity entity) throws Exception{
		StringResponse response = new StringResponse(code, message);
		InputStream instream = entity.getContent();
		response.setResponse(StreamToString.convert(instream));
		
		instream.close();
		return response;
	}
}
