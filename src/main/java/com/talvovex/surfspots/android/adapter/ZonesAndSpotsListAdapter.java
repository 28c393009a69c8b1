/*
 * Shows a mixed list of Spot and Zone objects in one list view, with rows from
 * layout_row_spots_and_zones. getView checks each item's runtime type. A Spot fills the name and
 * alternative name, with null or "null" shown as "-", and shows the icon and second line. A Zone
 * sets only its name and hides both. Visibility is set on every bind because one row can be
 * recycled between the two kinds.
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
import com.talvovex.surfspots.service.data.Spot;
import com.talvovex.surfspots.service.data.Zone;

import java.io.Serializable;
import java.util.List;

/**
 * The element type is Serializable, so Spot and Zone items can share one list.
 */
public class ZonesAndSpotsListAdapter extends ArrayAdapter<Serializable> {

	private final Context context;
	private final List<Serializable> values;

	public ZonesAndSpotsListAdapter(Context context, List<Serializable> values) {
		super(context, R.layout.layout_row_spots_and_zones, values);
		this.context = context;
		this.values = values;
	}

	@Override
	public View getView(int position, View inputView, ViewGroup parent) {

		View rowView = inputView;
		if (rowView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			rowView = inflater.inflate(R.layout.layout_row_spots_and_zones, parent,
					false);
		}

		TextView textName = (TextView) rowView
				.findViewById(R.id.text_name);
		TextView textAlternativeName = (TextView) rowView
				.findViewById(R.id.text_alternative_name);
		ImageView imageSpot = (ImageView) rowView
				.findViewById(R.id.image_spot);

		// An item that is neither a Spot nor a Zone leaves the recycled row's text and visibility
		// as they were.
		if (values.get(position) instanceof Spot) {

			Spot inputSpot = (Spot) values.get(position);
			applySpotText(textName, inputSpot.name);
			applySpotText(textAlternativeName, inputSpot.alternativeName);

			// These are set back to VISIBLE because a row last used for a Zone has them GONE.
			imageSpot.setVisibility(View.VISIBLE);
			textAlternativeName.setVisibility(View.VISIBLE);

		} else if (values.get(position) instanceof Zone) {

			Zone inputZone = (Zone) values.get(position);
			// The zone name is set directly, without applySpotText, so a null name gives empty
			// text rather than "-".
			textName.setText(inputZone.name);

			imageSpot.setVisibility(View.GONE);
			textAlternativeName.setVisibility(View.GONE);
		}

		return rowView;
	}

	private void applySpotText(TextView textName, String value) {
		if (value != null && !value.equalsIgnoreCase("null")) {
			textName.setText(value);
		} else {
			textName.setText("-");
		}
	}
}
