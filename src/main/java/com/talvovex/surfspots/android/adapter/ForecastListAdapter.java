/*
 * Binds a list of Forecast objects to rows inflated from layout_row_forecast. Each row shows
 * conditions text, a maximum temperature in Celsius, a date and a weather icon. getView reuses a
 * recycled row when it is given one and looks up its four child views. It then fills them through
 * applyText, which turns null or the text "null" into "-", and identifyImage, which maps the icon
 * name to a drawable. Because rows are recycled, each call rewrites every view, except the date
 * when building its text throws.
 */
package com.talvovex.surfspots.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvovex.surfspots.R;
import com.talvovex.surfspots.service.data.Forecast;

import java.util.List;

/**
 * The row layout id goes to the superclass as well, so the base ArrayAdapter supplies the row
 * count and items for the same list.
 */
public class ForecastListAdapter extends ArrayAdapter<Forecast> {

	private final Context context;
	/**
	 * getView indexes this list directly with the position the list view passes in.
	 */
	private final List<Forecast> values;

	public ForecastListAdapter(Context context, List<Forecast> values) {
		super(context, R.layout.layout_row_forecast, values);
		this.context = context;
		this.values = values;
	}

	@Override
	public View getView(int position, View inputView, ViewGroup parent) {

		// inputView is either a row scrolled out of sight, to be refilled, or null; a new row is
		// inflated only in the null case.
		View rowView = inputView;
		if (rowView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Passing the parent with attachToRoot false applies the parent's layout params, while
			// leaving the list view to attach the row itself.
			rowView = inflater.inflate(R.layout.layout_row_forecast, parent,
					false);
		}

		// The child views are looked up on every call, since nothing caches them on the row.
		TextView textCondition = (TextView) rowView
				.findViewById(R.id.text_condition);
		TextView textCelsius = (TextView) rowView.findViewById(R.id.text_celsius);
		TextView textDate = (TextView) rowView.findViewById(R.id.text_date);
		ImageView imageForecast = (ImageView) rowView.findViewById(R.id.image_forecast);

		Forecast inputForecast = values.get(position);
		// Conditions that are null or the text "null" show "-", as do the temperature and date
		// below.
		applyText(textCondition, inputForecast.conditions);
		identifyImage(imageForecast, inputForecast.icon);

		// A forecast without a max temperature shows "-", so a recycled row drops the old value.
		try {
			// The Celsius value is concatenated with the text of the complement_celsius string
			// resource, e.g. a celsius of "24" becomes "24" followed by that suffix.
			applyText(textCelsius, inputForecast.maxTemperature.celsius + context.getResources().getString(R.string.complement_celsius));
		} catch (Exception e) {
			applyText(textCelsius, null);
		}

		// An exception while building the date text is swallowed and the view is left unchanged.
		try {
			// If date is null, concatenation yields a string starting with "null" rather than
			// null, so applyText shows it instead of "-".
			applyText(textDate, inputForecast.date + context.getResources().getString(R.string.complement_date));
		} catch (Exception e) {
		}

		return rowView;
	}
	
	/**
	 * Picks the drawable whose resource name equals icon, ignoring case, so "Rain" and "rain" both
	 * map to R.drawable.rain. A name not listed clears the image.
	 */
	private void identifyImage(ImageView imageForecast, String icon) {

		// Each branch compares the whole string, so "nt_rain" matches only the night drawable and
		// never "rain". The names are all distinct, so branch order does not change the result.
		if (icon.equalsIgnoreCase("chanceflurries")) {
			imageForecast.setImageResource(R.drawable.chanceflurries);
		} else if (icon.equalsIgnoreCase("chancerain")) {
			imageForecast.setImageResource(R.drawable.chancerain);
		} else if (icon.equalsIgnoreCase("chancesleet")) {
			imageForecast.setImageResource(R.drawable.chancesleet);
		} else if (icon.equalsIgnoreCase("chancesnow")) {
			imageForecast.setImageResource(R.drawable.chancesnow);
		} else if (icon.equalsIgnoreCase("chancetstorms")) {
			imageForecast.setImageResource(R.drawable.chancetstorms);
		} else if (icon.equalsIgnoreCase("clear")) {
			imageForecast.setImageResource(R.drawable.clear);
		} else if (icon.equalsIgnoreCase("cloudy")) {
			imageForecast.setImageResource(R.drawable.cloudy);
		} else if (icon.equalsIgnoreCase("flurries")) {
			imageForecast.setImageResource(R.drawable.flurries);
		} else if (icon.equalsIgnoreCase("fog")) {
			imageForecast.setImageResource(R.drawable.fog);
		} else if (icon.equalsIgnoreCase("hazy")) {
			imageForecast.setImageResource(R.drawable.hazy);
		} else if (icon.equalsIgnoreCase("mostlycloudy")) {
			imageForecast.setImageResource(R.drawable.mostlycloudy);
		} else if (icon.equalsIgnoreCase("mostlysunny")) {
			imageForecast.setImageResource(R.drawable.mostlysunny);
		} else if (icon.equalsIgnoreCase("nt_chanceflurries")) {
			imageForecast.setImageResource(R.drawable.nt_chanceflurries);
		} else if (icon.equalsIgnoreCase("nt_chancerain")) {
			imageForecast.setImageResource(R.drawable.nt_chancerain);
		} else if (icon.equalsIgnoreCase("nt_chancesleet")) {
			imageForecast.setImageResource(R.drawable.nt_chancesleet);
		} else if (icon.equalsIgnoreCase("nt_chancesnow")) {
			imageForecast.setImageResource(R.drawable.nt_chancesnow);
		} else if (icon.equalsIgnoreCase("nt_chancetstorms")) {
			imageForecast.setImageResource(R.drawable.nt_chancetstorms);
		} else if (icon.equalsIgnoreCase("nt_clear")) {
			imageForecast.setImageResource(R.drawable.nt_clear);
		} else if (icon.equalsIgnoreCase("nt_cloudy")) {
			imageForecast.setImageResource(R.drawable.nt_cloudy);
		} else if (icon.equalsIgnoreCase("nt_flurries")) {
			imageForecast.setImageResource(R.drawable.nt_flurries);
		} else if (icon.equalsIgnoreCase("nt_fog")) {
			imageForecast.setImageResource(R.drawable.nt_fog);
		} else if (icon.equalsIgnoreCase("nt_hazy")) {
			imageForecast.setImageResource(R.drawable.nt_hazy);
		} else if (icon.equalsIgnoreCase("nt_mostlycloudy")) {
			imageForecast.setImageResource(R.drawable.nt_mostlycloudy);
		} else if (icon.equalsIgnoreCase("nt_mostlysunny")) {
			imageForecast.setImageResource(R.drawable.nt_mostlysunny);
		} else if (icon.equalsIgnoreCase("nt_partlycloudy")) {
			imageForecast.setImageResource(R.drawable.nt_partlycloudy);
		} else if (icon.equalsIgnoreCase("nt_partlysunny")) {
			imageForecast.setImageResource(R.drawable.nt_partlysunny);
		} else if (icon.equalsIgnoreCase("nt_rain")) {
			imageForecast.setImageResource(R.drawable.nt_rain);
		} else if (icon.equalsIgnoreCase("nt_sleet")) {
			imageForecast.setImageResource(R.drawable.nt_sleet);
		} else if (icon.equalsIgnoreCase("nt_snow")) {
			imageForecast.setImageResource(R.drawable.nt_snow);
		} else if (icon.equalsIgnoreCase("nt_sunny")) {
			imageForecast.setImageResource(R.drawable.nt_sunny);
		} else if (icon.equalsIgnoreCase("nt_tstorms")) {
			imageForecast.setImageResource(R.drawable.nt_tstorms);
		} else if (icon.equalsIgnoreCase("partlycloudy")) {
			imageForecast.setImageResource(R.drawable.partlycloudy);
		} else if (icon.equalsIgnoreCase("partlysunny")) {
			imageForecast.setImageResource(R.drawable.partlysunny);
		} else if (icon.equalsIgnoreCase("rain")) {
			imageForecast.setImageResource(R.drawable.rain);
		} else if (icon.equalsIgnoreCase("sleet")) {
			imageForecast.setImageResource(R.drawable.sleet);
		} else if (icon.equalsIgnoreCase("snow")) {
			imageForecast.setImageResource(R.drawable.snow);
		} else if (icon.equalsIgnoreCase("sunny")) {
			imageForecast.setImageResource(R.drawable.sunny);
		} else if (icon.equalsIgnoreCase("tstorms")) {
			imageForecast.setImageResource(R.drawable.tstorms);
		} else {
			// Clearing the drawable stops a recycled row from keeping the icon of the forecast it
			// showed before.
			imageForecast.setImageDrawable(null);
		}
	}

	/**
	 * The "null" check ignores case, so "NULL" also shows "-", while an empty string is set as
	 * empty text.
	 */
	private void applyText(TextView textName, String value) {
		if (value != null && !value.equalsIgnoreCase("null")) {
			textName.setText(value);
		} else {
			textName.setText("-");
		}
	}
}
