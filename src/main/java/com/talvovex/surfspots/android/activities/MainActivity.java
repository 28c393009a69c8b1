/*
 * Start screen that leads into the rest of the app. The two buttons set up in onCreate open other
 * screens: one starts the continent browse, the other starts the search with whatever text the
 * field holds at that moment. Each onResume reads the stored favourites again and puts one of two
 * fragments into R.id.root_favourites: a "no favourite" notice, or a list whose taps come back to
 * onSpotClick. onSpotClick opens the spot screen with the tapped Spot under Constants.EXTRA_SPOT.
 */
package com.talvovex.surfspots.android.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.talvovex.surfspots.R;
import com.talvovex.surfspots.android.fragments.NoFavouriteFragment;
import com.talvovex.surfspots.android.fragments.lists.FavouriteSpotListFragment;
import com.talvovex.surfspots.android.listener.SpotClickListener;
import com.talvovex.surfspots.dao.DAOFactory;
import com.talvovex.surfspots.service.data.Spot;
import com.talvovex.surfspots.util.Constants;

/**
 * Start screen: the favourite spots, a way to browse every spot and a search by name.
 */
public class MainActivity extends BaseFragmentActivity implements SpotClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		findViewById(R.id.button_browse).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				startActivity(new Intent(MainActivity.this, ContinentsActivity.class));
			}
		});
		findViewById(R.id.button_search).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The text is read when the button is tapped, not when the screen is built, so
				// whatever the user has typed by then is sent.
				String search = ((EditText) findViewById(R.id.edit_search)).getText().toString();
				Intent intent = new Intent(MainActivity.this, SpotSearchActivity.class);
				intent.putExtra(SpotSearchActivity.EXTRA_SEARCH, search);
				startActivity(intent);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Chosen again on each return, so a favourite added or removed elsewhere shows here.
		Fragment fragment;
		// A fresh load() on every resume picks up favourites added or removed on the spot screen.
		if (DAOFactory.getInstance(this).getFavouritesDAO().load().isEmpty()) {
			fragment = new NoFavouriteFragment();
		} else {
			FavouriteSpotListFragment listFragment = FavouriteSpotListFragment.createInstance();
			// The listener must be set before the commit, or the list's taps would not reach
			// onSpotClick.
			listFragment.setSpotClickListener(this);
			fragment = listFragment;
		}
		// replace, not add, so repeated resumes swap the fragment in the container instead of
		// stacking a new one each time.
		getSupportFragmentManager().beginTransaction().replace(R.id.root_favourites, fragment).commit();
	}

	@Override
	public void onSpotClick(Spot spot) {
		Intent intent = new Intent(this, SpotActivity.class);
		intent.putExtra(Constants.EXTRA_SPOT, spot);
		startActivity(intent);
	}
}
