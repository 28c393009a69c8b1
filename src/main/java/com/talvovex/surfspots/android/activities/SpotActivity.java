/*
 * Shows one surf spot as swipeable pages: details always, map and forecast when the spot has
 * coordinates, and photos when it has any. The spot comes from the intent; if its loaded flag is
 * false, a background task fetches the full spot by id through SpotService while a progress bar
 * shows, and then builds the pages. The options menu toggles the spot in the favourites store,
 * asking before removal, and shares a link to the spot. After each change to the spot or the
 * favourites, invalidateOptionsMenu reruns onPrepareOptionsMenu so the star icon matches the
 * store.
 */
package com.talvovex.surfspots.android.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ProgressBar;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.talvovex.surfspots.R;
import com.talvovex.surfspots.android.adapter.SpotPagerAdapter;
import com.talvovex.surfspots.android.fragments.SpotDetailsFragment;
import com.talvovex.surfspots.android.fragments.SpotForecastFragment;
import com.talvovex.surfspots.android.fragments.SpotMapFragment;
import com.talvovex.surfspots.android.fragments.SpotPhotosFragment;
import com.talvovex.surfspots.dao.DAOFactory;
import com.talvovex.surfspots.dao.FavouritesDAO;
import com.talvovex.surfspots.service.ServiceFactory;
import com.talvovex.surfspots.service.SpotService;
import com.talvovex.surfspots.service.data.Spot;
import com.talvovex.surfspots.util.Constants;
import com.viewpagerindicator.CirclePageIndicator;

import de.akquinet.android.androlog.Log;

import java.util.List;
import java.util.Vector;

/**
 * Shows all the information about the selected spot.
 */
public class SpotActivity extends BaseFragmentActivity {

	private static final String TAG = SpotActivity.class.getSimpleName();

	/** The spot retrieved from application or server. */
	private Spot spot;
	/**
	 * Looked up only when the spot must be loaded; it stays null when the spot arrives already
	 * loaded.
	 */
	private ProgressBar progressBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_spot);

		// The extras are used to find the spot to load
		spot = getSpotFromIntent();

		// A fully loaded spot is shown at once; otherwise the screen waits for SpotLoader to fetch
		// it.
		if (spot.loaded) {
			loadScreen();
		} else {
			progressBar = (ProgressBar) findViewById(R.id.progress_bar);
			progressBar.setVisibility(View.VISIBLE);
			new SpotLoader().execute();
		}
	}

	/**
	 * Load in the view the information of the spot provided.
	 */
	private void loadScreen() {
		prepareSpotScreens();
		// Rebuilds the menu so the favourite icon reflects the spot that is now displayed.
		invalidateOptionsMenu();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getSupportMenuInflater();
		inflater.inflate(R.menu.activity_spot, menu);
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		MenuItem favouriteMenuItem = menu.findItem(R.id.action_favourite);
		// When the spot is null, the favourite item keeps the icon it was inflated with.
		if (spot != null) {
			// The icon is chosen by checking the favourites store each time the menu is prepared.
			if (DAOFactory.getInstance(this).getFavouritesDAO().exist(spot)) {
				favouriteMenuItem.setIcon(R.drawable.action_favourite);
			} else {
				favouriteMenuItem.setIcon(R.drawable.action_not_favourite);
			}
		}

		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		// A spot that is already a favourite is removed only after confirmation; one that is not
		// is added at once and the icon refreshed.
		if (item.getItemId() == R.id.action_favourite) {
			// Favourite
			if (DAOFactory.getInstance(this).getFavouritesDAO().exist(spot)) {
				displayQueryToDeleteSpot(spot);
			} else {
				DAOFactory.getInstance(this).getFavouritesDAO().add(spot);
				invalidateOptionsMenu();
			}
		} else if (item.getItemId() == R.id.action_share) {
			// share
            final Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            // The shared text is the site base URL followed by the spot's relative url.
            intent.putExtra(Intent.EXTRA_TEXT, Constants.WANNASURF_URL + spot.url);
            intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.message_share));
            startActivity(Intent.createChooser(intent,  "Share"));
		}
		// Every selection, handled or not, is also passed to the superclass, so the home item
		// still finishes the activity.
		return super.onMenuItemSelected(featureId, item);
	}

	private void displayQueryToDeleteSpot(final Spot spot) {
		AlertDialog.Builder deleteSpotAlert = new AlertDialog.Builder(this);
		deleteSpotAlert.setTitle(R.string.dialog_remove_favourite_spot_title);
		deleteSpotAlert.setMessage(R.string.dialog_remove_favourite_spot_question);

		// Setting Positive "Delete"
		deleteSpotAlert.setPositiveButton(R.string.dialog_option_yes,
				new DialogInterface.OnClickListener() {
					// Removal happens only when the user confirms, then the menu is rebuilt to
					// show the not-favourite icon.
					public void onClick(DialogInterface dialog, int which) {
						FavouritesDAO dao = DAOFactory.getInstance(SpotActivity.this).getFavouritesDAO();
						dao.remove(spot);
						invalidateOptionsMenu();
					}
				});

		// Setting Negative Cancel
		deleteSpotAlert.setNegativeButton(R.string.dialog_option_no,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// cancel
						dialog.dismiss();
					}
				});
		deleteSpotAlert.show();

	}

	/**
	 * Initialises the View Pagers to show the correct fragments to the user.
	 */
	private void prepareSpotScreens() {
		
		List<Fragment> screens = createScreens();
		if (screens != null) {
			SpotPagerAdapter spotPagerAdapter = new SpotPagerAdapter(
					getSupportFragmentManager(), screens);
			ViewPager viewPager = (ViewPager) super
					.findViewById(R.id.pager);
			viewPager.setAdapter(spotPagerAdapter);
			// The pager must have its adapter set before the indicator is bound to it.
			createPageIndicator(screens, viewPager);
		}
	}

	/**
	 * Attaches the page indicator to the view pager when there is more than one screen.
	 */
	private void createPageIndicator(List<Fragment> screens, ViewPager viewPager) {
		// With only the details page there is nothing to swipe, so no indicator is attached.
		if (screens.size() > 1) {
			// there are several screens for the spot, set indicator
			CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.pageIndicator);
			indicator.setViewPager(viewPager);
		}
	}

	/**
	 * 
	 * @return the list of fragments to add to the view pager or null if
	 *         there is no spot.
	 */
	private List<Fragment> createScreens() {
		return spot != null ? createSpotScreens(spot) : null;
	}

	private List<Fragment> createSpotScreens(final Spot spot) {
		// One bundle holding the spot is shared by every page fragment.
		Bundle bundle = createBundle(spot);
		// Creating the fragments for the spot screens
		List<Fragment> screens = new Vector<Fragment>();
		// Page order is details, then map and forecast, then photos.
		screens.add(Fragment.instantiate(this,
				SpotDetailsFragment.class.getName(), bundle));
		// A coordinate of exactly 0 counts as missing: a spot at latitude 0, longitude 10 gets no
		// map or forecast page.
		if (spot.latitude != 0d && spot.longitude != 0d) {
			// add map screen
			screens.add(Fragment.instantiate(this,
					SpotMapFragment.class.getName(), bundle));
			// add forecast screen
			screens.add(Fragment.instantiate(this,
					SpotForecastFragment.class.getName(), bundle));
		}
		// Photos get a page only when the list exists and has at least one entry.
		if (spot.photos != null && spot.photos.size() > 0) {
			// add photos screen
			screens.add(Fragment.instantiate(this,
					SpotPhotosFragment.class.getName(), bundle));
		}
		return screens;
	}

	private Bundle createBundle(final Spot spot) {
		// create the bundle to pass it to the fragments
		Bundle bundle = new Bundle();
		bundle.putSerializable(Constants.EXTRA_SPOT, spot);
		return bundle;
	}

	/**
	 * @return The spot provided for this activity.
	 */
	private Spot getSpotFromIntent() {
		Spot result = null;
		try {
			// A missing extra gives null, and a value that is not a Spot is caught and logged,
			// also leaving null.
			result = (Spot) getIntent().getSerializableExtra(Constants.EXTRA_SPOT);
		} catch (Exception e) {
			Log.e(TAG, "Could not retrieve the spot from extra.", e);
		}
		return result;
	}

	/**
	 * Fetches the full spot off the main thread, then builds the pages back on the main thread.
	 */
	private class SpotLoader extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			try {
				SpotService service = ServiceFactory.getInstance().getSpotService();
				// The partial spot's id is used for the lookup and the result replaces the field;
				// if the call throws, the field keeps the spot from the intent.
				spot = service.retrieveById(spot.id);
			} catch (Exception e) {
				Log.e(TAG, "Error while loading the spot", e);
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			try {
				// The progress bar is hidden whether or not loading succeeded.
				progressBar.setVisibility(View.GONE);
				// When the service returns null, no pages are built and the screen stays empty.
				if(spot != null){
					loadScreen();
				}
			} catch (Exception e) {
				Log.e(TAG, "Error on process after load spot.", e);
			}
		}
	}
}
