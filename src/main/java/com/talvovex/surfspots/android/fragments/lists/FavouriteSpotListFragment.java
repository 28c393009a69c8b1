/*
 * Shows the spots saved as favourites and reports the one the user taps. The list is read from the
 * favourites store on the UI thread each time the fragment resumes, so changes made on other
 * screens show up on return. The spots are passed to the same adapter type the search screen uses.
 * A tap clears the spot's loaded flag before handing it to the listener.
 */
package com.talvovex.surfspots.android.fragments.lists;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.talvovex.surfspots.R;
import com.talvovex.surfspots.android.adapter.ZonesAndSpotsListAdapter;
import com.talvovex.surfspots.android.listener.SpotClickListener;
import com.talvovex.surfspots.dao.DAOFactory;
import com.talvovex.surfspots.dao.FavouritesDAO;
import com.talvovex.surfspots.service.data.Spot;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

public class FavouriteSpotListFragment extends ListFragment {

    private static final String TAG = FavouriteSpotListFragment.class.getSimpleName();

    private SpotClickListener spotClickListener;
    private List<Spot> spots;


    public static FavouriteSpotListFragment createInstance() {
        FavouriteSpotListFragment fragment = new FavouriteSpotListFragment();
        return fragment;
    }

    /**
     * Reloading in onResume, and not once at creation, refreshes the list whenever the user comes
     * back to it.
     */
    @Override
    public void onResume() {
        super.onResume();

        try {
            FavouritesDAO dao = DAOFactory.getInstance(getActivity()).getFavouritesDAO();
            spots = dao.load();
            // When load returns null, the previous adapter, if any, is left in place.
            if (spots != null) {
                // The spots are copied into a list of Serializable because that is the element
                // type the adapter takes.
                List<Serializable> list = new LinkedList<Serializable>();
                list.addAll(spots);

                ZonesAndSpotsListAdapter adapter = new ZonesAndSpotsListAdapter(getActivity(), list);
                setListAdapter(adapter);
            }
        } catch (Exception e) {
            Log.e(TAG, "Error while loading the favourite spots", e);
        }

    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);

        if (spotClickListener != null) {
            Spot spot = (Spot)l.getAdapter().getItem(position);
            // The same Spot instance stays in the adapter, so its flag also stays false for later
            // taps.
            spot.loaded = false;  // This to force reload spot
            spotClickListener.onSpotClick(spot);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A custom layout replaces the default list layout.
        View view = inflater.inflate(R.layout.list_favourites, container, false);
        return view;
    }


    public void setSpotClickListener(SpotClickListener spotClickListener) {
        this.spotClickListener = spotClickListener;
    }

}
