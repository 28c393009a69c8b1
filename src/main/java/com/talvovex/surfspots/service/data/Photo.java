/*
 * Serializable record for one photo: an id plus a full-size URL and a thumbnail URL.
 */
package com.talvovex.surfspots.service.data;

import java.io.Serializable;

public class Photo implements Serializable {
	private static final long serialVersionUID = 1L;
	public long id;
	public String url;
	public String thumbnailUrl;
}
