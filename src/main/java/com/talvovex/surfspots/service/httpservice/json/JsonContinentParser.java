/*
 * Turns a JSON array text into a list of Continent objects, one per element in array order, each
 * read from its upper-case ID and NAME keys.
 */
package com.talvovex.surfspots.service.httpservice.json;

import com.talvovex.surfspots.service.data.Continent;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonContinentParser {

	public static List<Continent> createListFromJson(String jsonString) throws JSONException {
		JSONArray jsonArray = new JSONArray(jsonString);
		List<Continent> continentList = new LinkedList<Continent>();

		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject jsonObject = jsonArray.getJSONObject(i);
			Continent continent = createFromJSONObject(jsonObject);
			continentList.add(continent);
		}

		return continentList;
	}

	private static Continent createFromJSONObject(JSONObject jsonObject) throws JSONException {

		Continent continent = new Continent();
		// A missing ID or NAME key throws JSONException, which aborts the whole list instead of
		// skipping that element.
		continent.id = jsonObject.getLong("ID");
		continent.name = jsonObject.getString("NAME");

		return continent;
	}
}
