/*
 * First level of the browsing chain: shows the continent list declared in its layout and, when a
 * continent is tapped, opens the country list for it. The list fragment reports taps back through
 * the ContinentClickListener this activity implements.
 */
package com.talvovex.surfspots.android.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.talvovex.surfspots.R;
import com.talvovex.surfspots.android.fragments.lists.ContinentListFragment;
import com.talvovex.surfspots.android.listener.ContinentClickListener;
import com.talvovex.surfspots.service.data.Continent;

public class ContinentsActivity extends BaseFragmentActivity implements ContinentClickListener {

	private ContinentListFragment listFragment;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_continents);
        
        // The fragment is declared in the layout, so it exists right after setContentView; the
        // cast fails if the layout holds another fragment type.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.continent_list_fragment);
        listFragment = (ContinentListFragment)fragment;
        listFragment.setContinentClickListener(this);
    }

	/* (non-Javadoc)
	 * @see
	 * com.talvovex.surfspots.android.listener.ContinentClickListener#onContinentClick
	 * (com.talvovex.surfspots.service.data.Continent)
	 */
	@Override
	public void onContinentClick(Continent continent) {
		// The tapped continent travels to CountriesActivity as a serializable extra under its key.
		Intent intent = new Intent(ContinentsActivity.this, CountriesActivity.class);
		intent.putExtra(CountriesActivity.EXTRA_CONTINENT, continent);
		// Disabling window animations and setting the no-animation flag makes the next list appear
		// without a transition.
		getWindow().setWindowAnimations(0);
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		startActivity(intent);
	}
    
}
