/*
 * Converts an already parsed JSON array into Photo objects, each with an ID, a full URL and a
 * thumbnail URL; the spot parser feeds it each spot's photos array.
 */
package com.talvovex.surfspots.service.httpservice.json;

import com.talvovex.surfspots.service.data.Photo;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonToPhotoParser {

	/**
	 * Unlike the other parsers it takes a JSONArray, not text; a missing key in any element
	 * throws.
	 */
	public static List<Photo> createListFromJsonArray(JSONArray jsonArray) throws JSONException {
		List<Photo> photoList = new LinkedList<Photo>();
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject jsonObject = jsonArray.getJSONObject(i);
			Photo photo = createFromJSONObject(jsonObject);
			photoList.add(photo);
		}

		return photoList;
	}

	private static Photo createFromJSONObject(JSONObject jsonObject) throws JSONException {
		Photo photo = new Photo();
		photo.id = jsonObject.getLong("ID");
		photo.url = jsonObject.getString("URL");
		photo.thumbnailUrl = jsonObject.getString("THUMBNAIL_URL");
		return photo;
	}
}
