/*
 * Lists the zones and spots under a parent passed in the intent, either a country or a zone.
 * Tapping a zone starts another instance of this same activity with that zone as the new parent,
 * so each drill-down adds one screen to the back stack; tapping a spot opens SpotActivity. The
 * parent stays a plain Serializable here, and the list fragment decides how to read it.
 */
package com.talvovex.surfspots.android.activities;

import android.content.Intent;
import android.os.Bundle;

import com.talvovex.surfspots.R;
import com.talvovex.surfspots.android.fragments.lists.ZoneAndSpotListFragment;
import com.talvovex.surfspots.android.listener.SpotClickListener;
import com.talvovex.surfspots.android.listener.ZoneClickListener;
import com.talvovex.surfspots.service.data.Spot;
import com.talvovex.surfspots.service.data.Zone;
import com.talvovex.surfspots.util.Constants;

import java.io.Serializable;

public class ZonesAndSpotsActivity extends BaseFragmentActivity implements
		ZoneClickListener, SpotClickListener {

	/**
	 * Extra key for the parent object, shared by CountriesActivity and this activity's own zone
	 * taps.
	 */
	public static final String EXTRA_PARENT = "parent";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zones_and_spots);

		// The extras hold the parent (country or zone) whose zones and spots are listed
		Serializable parent = getIntent().getSerializableExtra(
				ZonesAndSpotsActivity.EXTRA_PARENT);

		// The fragment is created for whichever parent type arrived in the extras.
		ZoneAndSpotListFragment zoneAndSpotListFragment = ZoneAndSpotListFragment
				.createInstance(parent);
		// This activity is both listeners, so zone taps and spot taps from the one list come back
		// here.
		zoneAndSpotListFragment.setZoneClickListener(this);
		zoneAndSpotListFragment.setSpotClickListener(this);

		// Replacing the root container shows only this list in it.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.root_zones_and_spots, zoneAndSpotListFragment)
				.commit();
	}

	/* (non-Javadoc)
	 * @see com.talvovex.surfspots.android.listener.ZoneClickListener#onZoneClick(com.talvovex.surfspots.service.data.Zone)
	 */
	@Override
	public void onZoneClick(Zone zone) {
		// The target is this same class, so moving into a zone reuses this screen at one level
		// deeper.
		Intent intent = new Intent(ZonesAndSpotsActivity.this,
				ZonesAndSpotsActivity.class);
		// The tapped zone replaces the country or zone as the parent for the next level.
		intent.putExtra(ZonesAndSpotsActivity.EXTRA_PARENT, zone);
		getWindow().setWindowAnimations(0);
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		startActivity(intent);
	}

	/* (non-Javadoc)
	 * @see com.talvovex.surfspots.android.listener.SpotClickListener#onSpotClick(com.talvovex.surfspots.service.data.Spot)
	 */
	@Override
	public void onSpotClick(Spot spot) {
		// Spot taps leave the zone hierarchy for the spot detail screen.
		Intent intent = new Intent(ZonesAndSpotsActivity.this, SpotActivity.class);
        // The spot goes under the shared key that SpotActivity reads in getSpotFromIntent.
        intent.putExtra(Constants.EXTRA_SPOT, spot);
        getWindow().setWindowAnimations(0);
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
	}

}
