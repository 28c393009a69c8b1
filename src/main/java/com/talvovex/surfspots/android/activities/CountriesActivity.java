/*
 * Second level of the browsing chain: reads the continent from its intent, shows the list of its
 * countries in a fragment, and opens the zone and spot list when a country is tapped.
 */
package com.talvovex.surfspots.android.activities;

import android.content.Intent;
import android.os.Bundle;

import com.talvovex.surfspots.R;
import com.talvovex.surfspots.android.fragments.lists.CountryListFragment;
import com.talvovex.surfspots.android.listener.CountryClickListener;
import com.talvovex.surfspots.service.data.Continent;
import com.talvovex.surfspots.service.data.Country;

public class CountriesActivity extends BaseFragmentActivity implements CountryClickListener {

	/**
	 * Extra key that callers such as ContinentsActivity must use to pass the Continent.
	 */
	public static final String EXTRA_CONTINENT = "continent";
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_countries);
        
        // The extras hold the continent whose countries are listed
		Continent parent = (Continent)getIntent().getSerializableExtra(CountriesActivity.EXTRA_CONTINENT);
        
        // The fragment is built for the continent read from the extras and gets this activity as
        // its click listener before it is attached.
        CountryListFragment countryListFragment = CountryListFragment.createInstance(parent);
        countryListFragment.setCountryClickListener(this);
		
		// replace swaps out whatever fragment is already in the root container instead of stacking
		// another one.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.root_countries, countryListFragment).commit();
    }

    /* (non-Javadoc)
     * @see com.talvovex.surfspots.android.listener.CountryClickListener#onCountryClick(com.talvovex.surfspots.service.data.Country)
     */
    @Override
	public void onCountryClick(Country country) {
		Intent intent = new Intent(this, ZonesAndSpotsActivity.class);
        // The country becomes the parent whose zones and spots the next screen lists.
        intent.putExtra(ZonesAndSpotsActivity.EXTRA_PARENT, country);
        getWindow().setWindowAnimations(0);
		// Together with the zero window animation, this flag makes the switch to the next screen
		// instant.
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
	}
}
