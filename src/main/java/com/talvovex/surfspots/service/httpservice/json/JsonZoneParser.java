/*
 * Turns JSON array text into Zone objects in element order, reading each element's ID and NAME
 * keys.
 */
package com.talvovex.surfspots.service.httpservice.json;

import com.talvovex.surfspots.service.data.Zone;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonZoneParser {
	/**
	 * Text that is not a JSON array, or an element missing either key, throws JSONException and
	 * returns no list.
	 */
	public static List<Zone> createListFromJson(String jsonString) throws JSONException {
		JSONArray jsonArray = new JSONArray(jsonString);
		List<Zone> zoneList = new LinkedList<Zone>();

		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject jsonObject = jsonArray.getJSONObject(i);
			Zone zone = createFromJSONObject(jsonObject);
			zoneList.add(zone);
		}

		return zoneList;
	}

	private static Zone createFromJSONObject(JSONObject jsonObject) throws JSONException {

		Zone zone = new Zone();
		zone.id = jsonObject.getLong("ID");
		zone.name = jsonObject.getString("NAME");

		return zone;
	}
}
