/*
 * Lists the countries of one continent and reports the one the user taps. createInstance puts the
 * continent into the fragment arguments. When the activity is created the continent is read back
 * and a background task fetches the countries for its id. The UI-thread callback then shows them
 * through an array adapter, or shows an empty message when none came back. Taps are forwarded only
 * when a listener has been set.
 */
package com.talvovex.surfspots.android.fragments.lists;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.talvovex.surfspots.R;
import com.talvovex.surfspots.android.listener.CountryClickListener;
import com.talvovex.surfspots.service.CountryService;
import com.talvovex.surfspots.service.ServiceFactory;
import com.talvovex.surfspots.service.data.Continent;
import com.talvovex.surfspots.service.data.Country;

import java.util.List;

public class CountryListFragment extends ListFragment {

    private static final String TAG = CountryListFragment.class.getSimpleName();
    /**
     * Bundle key under which createInstance stores the continent and onActivityCreated reads it
     * back.
     */
    private static final String SERIALIZABLE_CONTINENT = "continent";

    private CountryClickListener countryClickListener;
    private List<Country> countries;
    private Continent continent;

    /**
     * The continent must be non-null, because the loader reads its id. Putting it in the
     * arguments, and not in a field, lets the fragment get it back when it is recreated from saved
     * state.
     */
    public static CountryListFragment createInstance(Continent continent) {
        Bundle params = new Bundle();
        params.putSerializable(SERIALIZABLE_CONTINENT, continent);

        CountryListFragment fragment = new CountryListFragment();
        fragment.setArguments(params);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This is read before the loader starts, so doInBackground sees the continent.
        this.continent = (Continent)getArguments().getSerializable(SERIALIZABLE_CONTINENT);
        new CountriesLoader().execute();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        if (countryClickListener != null) {
            Country country = (Country)l.getAdapter().getItem(position);
            countryClickListener.onCountryClick(country);
        }
    }

    public void setCountryClickListener(CountryClickListener countryClickListener) {
        this.countryClickListener = countryClickListener;
    }

    private class CountriesLoader extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            try {
                CountryService service = ServiceFactory.getInstance().getCountryService();
                // A null continent or a failing call ends up here and is only logged, which leaves
                // countries null for onPostExecute.
                countries = service.retrieveByContinentId(continent.id);
            } catch (Exception e) {
                Log.e(TAG, "Error while loading the countries", e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            try {
                // Each country is shown through its toString in a single-line layout.
                if (countries != null) {
                    ArrayAdapter<Country> dataAdapter = new ArrayAdapter<Country>(getActivity(),
                            android.R.layout.simple_dropdown_item_1line,
                            countries);
                    setListAdapter(dataAdapter);
                } else {
                    setEmptyText(getResources().getString(R.string.label_no_item_found));
                    // Clearing the adapter makes the ListFragment show the empty text set on the
                    // line before.
                    setListAdapter(null);
                }
            } catch (Exception ex) {
                // Failures while building the list, for example if the fragment has already left
                // its activity, are only logged.
                Log.e(TAG, "Error on process after load countries.", ex);
            }
        }

    }


}
