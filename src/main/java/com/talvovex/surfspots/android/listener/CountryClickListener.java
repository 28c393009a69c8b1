package com.talvovex.surfspots.android.listener;

import com.talvovex.surfspots.service.data.Country;

/**
 * When a country is clicked
 *
 */
public interface CountryClickListener {

    /**
     * Called with the country the user picked from a list.
     */
    void onCountryClick(Country country);
}
