/*
 * Shows the details of one spot as a page of text fields. The spot comes in through the fragment
 * arguments and is read once, when the view is created. Each field then goes through a single
 * helper that either writes the value into its text view or hides the view when there is nothing
 * worth showing, so the page only lists fields that have data.
 */
package com.talvovex.surfspots.android.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvovex.surfspots.R;
import com.talvovex.surfspots.service.data.Spot;
import com.talvovex.surfspots.util.Constants;

public class SpotDetailsFragment extends Fragment {

    private Spot spot;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.page_spot_details, container, false);
        // The arguments must hold a Spot under Constants.EXTRA_SPOT; if they are missing or hold
        // another type, the lookup or the cast throws and the view is never built.
        this.spot = (Spot) getArguments().getSerializable(Constants.EXTRA_SPOT);

        // Every call here passes the same id as both the text id and the label id, so both lookups
        // in fillTextView find the same view.
        fillTextView(view, R.id.text_name, this.spot.name, R.id.text_name);
        fillTextView(view, R.id.text_alternative_name, this.spot.alternativeName, R.id.text_alternative_name);

        fillTextView(view, R.id.text_best_tide_movement, this.spot.best_tide_movement, R.id.text_best_tide_movement);

        fillTextView(view, R.id.text_best_tide_position, this.spot.best_tide_position, R.id.text_best_tide_position);
        fillTextView(view, R.id.text_bottom, this.spot.bottom, R.id.text_bottom);
        fillTextView(view, R.id.text_dangers, this.spot.dangers, R.id.text_dangers);
        fillTextView(view, R.id.text_distance, this.spot.distance, R.id.text_distance);
        fillTextView(view, R.id.text_easy_to_find, this.spot.easy_to_find, R.id.text_easy_to_find);
        fillTextView(view, R.id.text_experience, this.spot.experience, R.id.text_experience);
        fillTextView(view, R.id.text_good_day_lenght, this.spot.good_day_length, R.id.text_good_day_lenght);
        fillTextView(view, R.id.text_good_swell_direction, this.spot.good_swell_direction, R.id.text_good_swell_direction);
        fillTextView(view, R.id.text_good_wind_direction, this.spot.good_wind_direction, R.id.text_good_wind_direction);
        fillTextView(view, R.id.text_holds_up_to, this.spot.holds_up_to, R.id.text_holds_up_to);

        fillTextView(view, R.id.text_normal_lenght, this.spot.normal_length, R.id.text_normal_lenght);
        fillTextView(view, R.id.text_power, this.spot.powers, R.id.text_power);
        fillTextView(view, R.id.text_is_public_access, this.spot.public_access, R.id.text_is_public_access);
        fillTextView(view, R.id.text_special_access, this.spot.special_access, R.id.text_special_access);
        fillTextView(view, R.id.text_starts_working_at, this.spot.starts_working_at, R.id.text_starts_working_at);
        fillTextView(view, R.id.text_walk, this.spot.walk, R.id.text_walk);
        fillTextView(view, R.id.text_direction, this.spot.wave_direction, R.id.text_direction);
        fillTextView(view, R.id.text_frequency, this.spot.wave_frequency, R.id.text_frequency);
        fillTextView(view, R.id.text_quality, this.spot.wave_quality, R.id.text_quality);
        fillTextView(view, R.id.text_type, this.spot.wavetype, R.id.text_type);
        fillTextView(view, R.id.text_week_crowd, this.spot.week_crowd, R.id.text_week_crowd);
        fillTextView(view, R.id.text_weekend_crowd, this.spot.weekend_crowd, R.id.text_weekend_crowd);

        return view;
    }

    /**
     * A value counts as empty when it is null, when it is the word "null" in any case, or when it
     * is blank after trimming. For example, "  " trims to "" and hides both views, and "NULL" is
     * hidden too. A non-empty value is written only into the text view and the label is left as it
     * is. Views that are set to GONE also take no space in the layout.
     */
    private void fillTextView(View view, int idText, String text, int idLabelText) {
        TextView tvText = ((TextView) view.findViewById(idText));
        TextView tvLabel = ((TextView)view.findViewById(idLabelText));
        if ((text == null) || "null".equalsIgnoreCase(text) || "".equalsIgnoreCase(text.trim())) {
            tvText.setVisibility(View.GONE);
            tvLabel.setVisibility(View.GONE);
        } else {
            tvText.setText(text);
        }
    }


}
