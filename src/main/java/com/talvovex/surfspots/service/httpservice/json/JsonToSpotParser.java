/*
 * Builds Spot objects from JSON text, either a whole array through createListFromJson or a single
 * object through createFromJson; both go through one shared field reader. That reader requires the
 * identity, position and description keys, treats the country and zone ids as optional, and hands
 * the photos array to JsonToPhotoParser.
 */
package com.talvovex.surfspots.service.httpservice.json;

import com.talvovex.surfspots.service.data.Spot;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonToSpotParser {

	public static List<Spot> createListFromJson(String jsonString) throws JSONException {
		JSONArray jsonArray = new JSONArray(jsonString);
		List<Spot> spotList = new LinkedList<Spot>();

		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject jsonObject = jsonArray.getJSONObject(i);
			Spot spot = createFromJSONObject(jsonObject);
			spotList.add(spot);
		}
		return spotList;
	}

	/**
	 * Used for one spot; the text must be an object, not an array, or JSONException is thrown.
	 */
	public static Spot createFromJson(String jsonString) throws JSONException {
		JSONObject jsonObject = new JSONObject(jsonString);
		return createFromJSONObject(jsonObject);
	}

	private static Spot createFromJSONObject(JSONObject jsonObject) throws JSONException {

		Spot spot = new Spot();
		spot.id = jsonObject.getLong("ID");
		spot.name = jsonObject.getString("NAME");
		spot.alternativeName = jsonObject.getString("ALTERNATIVE_NAME");
		spot.latitude = jsonObject.getDouble("LATITUDE");
		spot.longitude = jsonObject.getDouble("LONGITUDE");

		// Each descriptive key below is required: one missing key throws JSONException and no Spot
		// is returned.
		spot.best_tide_movement = jsonObject.getString("BEST_TIDE_MOVEMENT");
		spot.best_tide_position = jsonObject.getString("BEST_TIDE_POSITION");
		spot.bottom = jsonObject.getString("BOTTOM");
		spot.dangers = jsonObject.getString("DANGERS");
		spot.distance = jsonObject.getString("DISTANCE");
		spot.easy_to_find = jsonObject.getString("EASY_TO_FIND");
		spot.experience = jsonObject.getString("EXPERIENCE");
		spot.good_day_length = jsonObject.getString("GOOD_DAY_LENGTH");
		spot.good_swell_direction = jsonObject.getString("GOOD_SWELL_DIRECTION");
		spot.good_wind_direction = jsonObject.getString("GOOD_WIND_DIRECTION");
		spot.holds_up_to = jsonObject.getString("HOLDS_UP_TO");
		spot.normal_length = jsonObject.getString("NORMAL_LENGTH");
		spot.powers = jsonObject.getString("POWERS");
		spot.public_access = jsonObject.getString("PUBLIC_ACCESS");
		spot.special_access = jsonObject.getString("SPECIAL_ACCESS");
		spot.starts_working_at = jsonObject.getString("STARTS_WORKING_AT");
		spot.url = jsonObject.getString("URL");
		spot.walk = jsonObject.getString("WALK");
		spot.wave_direction = jsonObject.getString("WAVE_DIRECTION");
		spot.wave_frequency = jsonObject.getString("WAVE_FREQUENCY");
		spot.wave_quality = jsonObject.getString("WAVE_QUALITY");
		spot.wavetype = jsonObject.getString("WAVETYPE");
		spot.week_crowd = jsonObject.getString("WEEK_CROWD");
		spot.weekend_crowd = jsonObject.getString("WEEKEND_CROWD");

		try {
			// getInt throws when the key is absent or not numeric; the exception is swallowed, so
			// country_id keeps whatever value the Spot already had.
			spot.country_id = jsonObject.getInt("COUNTRY_ID");
		} catch (Exception e) {
			// A Spot may have no country
		}

		try {
			spot.zone_id = jsonObject.getInt("ZONE_ID");
		} catch (Exception e) {
			// A Spot may have no zone
		}

		// The photos array is required, unlike the ids above; an empty array gives an empty photo
		// list.
		spot.photos = JsonToPhotoParser.createListFromJsonArray(jsonObject.getJSONArray("photos"));
		// Set last, so it only becomes true once every required key above has been read without
		// throwing.
		spot.loaded = true;

		return spot;
	}

}
