/*
 * Response that also carries a decoded Bitmap, which stays null until setImage is called, as
 * ResponseFactory does for image requests.
 */
package com.talvovex.surfspots.http.response;

import android.graphics.Bitmap;

@SuppressWarnings("serial")
public class ImageResponse extends Response{
	
	private Bitmap image;

	public ImageResponse(int code, String message) {
		super(code, message);
	}

	public Bitmap getImage() {
		return image;
	}

	public void setImage(Bitmap image) {
		this.image = image;
	}
}
