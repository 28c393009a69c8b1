/*
 * Parses a JSON array string into Country objects in element order, reading ID as a long and NAME
 * as a string from each object.
 */
package com.talvovex.surfspots.service.httpservice.json;

import com.talvovex.surfspots.service.data.Country;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonToCountryParser {
	/**
	 * An empty array gives an empty list; an element that is not an object, or lacks a key, throws
	 * and no partial list is returned.
	 */
	public static List<Country> createListFromJson(String jsonString) throws JSONException {
		JSONArray jsonArray = new JSONArray(jsonString);
		List<Country> countryList = new LinkedList<Country>();

		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject jsonObject = jsonArray.getJSONObject(i);
			Country country = createFromJSONObject(jsonObject);
			countryList.add(country);
		}

		return countryList;
	}

	private static Country createFromJSONObject(JSONObject jsonObject) throws JSONException {

		Country country = new Country();
		country.id = jsonObject.getLong("ID");
		country.name = jsonObject.getString("NAME");

		return country;
	}
}
