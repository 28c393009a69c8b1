/*
 * Reads a forecast response object, walks down to forecast.simpleforecast.forecastday and builds
 * one Forecast per day entry, in array order. Each day's conditions and icon strings are required,
 * while the wind, temperature and date sub-objects go through helpers that return null instead of
 * throwing, so a Forecast may carry null parts.
 */
package com.talvovex.surfspots.service.httpservice.json;

import com.talvovex.surfspots.service.data.Date;
import com.talvovex.surfspots.service.data.Forecast;
import com.talvovex.surfspots.service.data.Temperature;
import com.talvovex.surfspots.service.data.Wind;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses forecasts as they come from the API
 */
public class JsonToForecastParser {
	public static List<Forecast> createListFromJson(String jsonString) throws JSONException {
		JSONObject wrapperObject = new JSONObject(jsonString);
		List<Forecast> forecastList = new LinkedList<Forecast>();

		// Any missing level of this path throws JSONException, so a response without the forecast
		// block fails the whole call.
		JSONArray jsonArray = wrapperObject.getJSONObject("forecast").getJSONObject("simpleforecast").getJSONArray("forecastday");
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject jsonObject = jsonArray.getJSONObject(i);
			Forecast forecast = createFromJSONObject(jsonObject);
			forecastList.add(forecast);
		}

		return forecastList;
	}

	private static Forecast createFromJSONObject(JSONObject jsonObject) throws JSONException {

		Forecast forecast = new Forecast();

		// These three keys are read without a guard; a day lacking one aborts the whole list.
		forecast.conditions = jsonObject.getString("conditions");
		forecast.iconUrl = jsonObject.getString("icon_url");
		forecast.icon = jsonObject.getString("icon");

		forecast.averageWind = createWindFromJSONObject(jsonObject, "avewind");
		forecast.maxWind = createWindFromJSONObject(jsonObject, "maxwind");
		forecast.maxTemperature = createTemperatureFromJSONObject(jsonObject, "high");
		forecast.minTemperature = createTemperatureFromJSONObject(jsonObject, "low");
		forecast.date = createDateFromJSONObject(jsonObject, "date");

		return forecast;
	}

	/**
	 * Returns null when the named object or any of its four keys is missing or not convertible,
	 * because every failure is caught.
	 */
	private static Wind createWindFromJSONObject(JSONObject jsonObject, String property) {
		Wind wind = null;
		try {
			JSONObject windJsonObject = jsonObject.getJSONObject(property);
			wind = new Wind();
			wind.dir = windJsonObject.getString("dir");
			wind.degrees = windJsonObject.getInt("degrees");
			wind.kph = windJsonObject.getInt("kph");
			wind.mph = windJsonObject.getInt("mph");
		} catch (Exception e) {
			// The Wind may already be created and partly filled when a later key fails, so it is
			// reset to avoid returning a half-filled object.
			wind = null;
		}

		return wind;
	}

	private static Temperature createTemperatureFromJSONObject(JSONObject jsonObject, String property) {
		Temperature temperature = null;
		try {
			JSONObject temperatureJsonObject = jsonObject.getJSONObject(property);
			temperature = new Temperature();
			temperature.celsius = temperatureJsonObject.getInt("celsius");
			temperature.fahrenheit = temperatureJsonObject.getInt("fahrenheit");
		} catch (Exception e) {
			temperature = null;
		}

		return temperature;
	}

	/**
	 * Only day, month and year are read from the date object; any other keys in it are ignored.
	 */
	private static Date createDateFromJSONObject(JSONObject jsonObject, String property) {
		Date date = null;
		try {
			JSONObject dateJsonObject = jsonObject.getJSONObject(property);
			date = new Date();
			date.day = dateJsonObject.getInt("day");
			date.month = dateJsonObject.getInt("month");
			date.year = dateJsonObject.getInt("year");
		} catch (Exception e) {
			date = null;
		}

		return date;
	}
}
