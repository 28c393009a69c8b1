/*
 * Lists all continents and reports the one the user taps. Once the activity exists, a background
 * task fetches the continents from the continent service into a field. Its UI-thread callback then
 * wraps them in a plain array adapter, or shows an empty message when the fetch gave nothing. A
 * tap is only forwarded when a listener has been set on the fragment by its host.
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
import com.talvovex.surfspots.android.listener.ContinentClickListener;
import com.talvovex.surfspots.service.ContinentService;
import com.talvovex.surfspots.service.ServiceFactory;
import com.talvovex.surfspots.service.data.Continent;

import java.util.List;

public class ContinentListFragment extends ListFragment {

    private static final String TAG = ContinentListFragment.class.getSimpleName();

    private ContinentClickListener continentClickListener;
    private List<Continent> continents;


    /**
     * Takes no arguments, since the loader fetches every continent.
     */
    public static ContinentListFragment createInstance() {
        ContinentListFragment fragment = new ContinentListFragment();
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A new loader runs each time the activity is created, so the list is fetched again after
        // the fragment is recreated.
        new ContinentsLoader().execute();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);

        if (continentClickListener != null) {
            // The adapter is the ArrayAdapter built in onPostExecute, so each item is a Continent.
            Continent continent = (Continent)l.getAdapter().getItem(position);
            continentClickListener.onContinentClick(continent);
        }
    }

    public void setContinentClickListener(ContinentClickListener continentClickListener) {
        this.continentClickListener = continentClickListener;
    }

    private class ContinentsLoader extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            try {
                ContinentService service = ServiceFactory.getInstance().getContinentService();
                // Any exception is only logged, which leaves continents null (or holding an
                // earlier result) for onPostExecute.
                continents = service.retrieve();
            } catch (Exception e) {
                Log.e(TAG, "Error while loading the continents", e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            try {
                // The ArrayAdapter shows each continent through its toString in a single-line
                // layout.
                if (continents != null) {
                    ArrayAdapter<Continent> dataAdapter = new ArrayAdapter<Continent>(getActivity(),
                            android.R.layout.simple_dropdown_item_1line,
                            continents);
                    setListAdapter(dataAdapter);
                } else {
                    setEmptyText(getResources().getString(R.string.label_no_item_found));
                    // Clearing the adapter lets the ListFragment show the empty text set just
                    // before.
                    setListAdapter(null);
                }
            } catch (Exception ex) {
                Log.e(TAG, "Error on process after load continents.", ex);
            }
        }

    }

}
