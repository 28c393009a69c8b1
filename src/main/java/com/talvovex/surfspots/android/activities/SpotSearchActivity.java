/*
 * Lists spots that match a search text passed in the intent and opens the spot screen for any
 * result the user taps.
 */
package com.talvovex.surfspots.android.activities;

import android.content.Intent;
import android.os.Bundle;

import com.talvovex.surfspots.R;
import com.talvovex.surfspots.android.fragments.lists.SpotSearchListFragment;
import com.talvovex.surfspots.android.listener.SpotClickListener;
import com.talvovex.surfspots.service.data.Spot;
import com.talvovex.surfspots.util.Constants;

public class SpotSearchActivity extends BaseFragmentActivity implements SpotClickListener {

	/**
	 * Extra key under which callers must pass the search text as a String.
	 */
	public static final String EXTRA_SEARCH = "search";
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spots_search);
        
        // The extras hold the text used to search the spots
		String search = getIntent().getStringExtra(SpotSearchActivity.EXTRA_SEARCH);
        
        // The search text from the extras seeds the list fragment, which reports taps back to this
        // activity.
        SpotSearchListFragment spotSearchListFragment = SpotSearchListFragment.createInstance(search);
        spotSearchListFragment.setSpotClickListener(this);
		
		// Replacing the container's content keeps a single result list on screen.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.root_spots, spotSearchListFragment).commit();
    }
    
	/* (non-Javadoc)
	 * @see com.talvovex.surfspots.android.listener.SpotClickListener#onSpotClick(com.talvovex.surfspots.service.data.Spot)
	 */
	@Override
	public void onSpotClick(Spot spot) {
		Intent intent = new Intent(SpotSearchActivity.this, SpotActivity.class);
        // The spot goes under the shared spot key that SpotActivity reads.
        intent.putExtra(Constants.EXTRA_SPOT, spot);
        getWindow().setWindowAnimations(0);
		// Window animations are disabled and the no-animation flag set so the spot screen opens
		// without a transition.
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
	}
}
