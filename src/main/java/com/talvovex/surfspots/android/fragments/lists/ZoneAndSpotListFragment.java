/*
 * Shows the zones and spots under a Country or Zone parent as one list, sorted by name without
 * regard to case. createInstance stores the parent in the argument bundle, and onActivityCreated
 * reads it back and starts a background task. That task fills the zones and spots fields from the
 * services. Its onPostExecute then runs on the UI thread, merges the two lists and sets either the
 * adapter or the empty text. Taps are passed on by item type to whichever click listener has been
 * set, and are dropped while that listener is null.
 */
package com.talvovex.surfspots.android.fragments.lists;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.talvovex.surfspots.R;
import com.talvovex.surfspots.android.adapter.ZonesAndSpotsListAdapter;
import com.talvovex.surfspots.android.listener.SpotClickListener;
import com.talvovex.surfspots.android.listener.ZoneClickListener;
import com.talvovex.surfspots.service.ServiceFactory;
import com.talvovex.surfspots.service.SpotService;
import com.talvovex.surfspots.service.ZoneService;
import com.talvovex.surfspots.service.data.Country;
import com.talvovex.surfspots.service.data.Spot;
import com.talvovex.surfspots.service.data.Zone;

import java.io.Serializable;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

/**
 * Displays a list of Zones and Spots for the given parent.
 *
 */
public class ZoneAndSpotListFragment extends ListFragment {

    /**
     * Bundle key used by both createInstance and onActivityCreated, so the two always read and
     * write the same entry.
     */
    private static final String SERIALIZABLE_PARENT = "parent";

    private static final String TAG = ZoneAndSpotListFragment.class.getSimpleName();

    /**
     * Only Country and Zone are handled; any other type leaves both lists null, so the empty text
     * is shown.
     */
    private Serializable parent;
    /**
     * Set on the background thread in doInBackground and read in onPostExecute; a list stays null
     * if its retrieval never completes.
     */
    private List<Zone> zones;
    private List<Spot> spots;
    private SpotClickListener spotClickListener;
    private ZoneClickListener zoneClickListener;

    /**
     * Creates the instance.
     *
     * @param parent Country or Zone parent
     * @return The instance
     */
    public static ZoneAndSpotListFragment createInstance(Serializable parent) {
        Bundle params = new Bundle();
        params.putSerializable(SERIALIZABLE_PARENT, parent);

        ZoneAndSpotListFragment fragment = new ZoneAndSpotListFragment();
        fragment.setArguments(params);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // getArguments() returns null unless the fragment was built through createInstance, since
        // only that method sets the arguments.
        parent = getArguments().getSerializable(SERIALIZABLE_PARENT);
        new ZonesAndSpotsLoader().execute();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);

        // The merged list mixes both types, so the runtime type of the item picks the listener.
        if (l.getAdapter().getItem(position) instanceof Zone) {

            if (zoneClickListener != null) {
                Zone zone = (Zone) l.getAdapter().getItem(position);
                zoneClickListener.onZoneClick(zone);
            }
        } else if (l.getAdapter().getItem(position) instanceof Spot) {

            if (spotClickListener != null) {
                Spot spot = (Spot) l.getAdapter().getItem(position);
                spotClickListener.onSpotClick(spot);
            }
        }
    }

    public void setZoneClickListener(ZoneClickListener zoneClickListener) {
        this.zoneClickListener = zoneClickListener;
    }

    public void setSpotClickListener(SpotClickListener spotClickListener) {
        this.spotClickListener = spotClickListener;
    }

    /**
     * Asynctask that loads the Zones and Spots for the given parent.
     */
    private class ZonesAndSpotsLoader extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {

            try {
                ZoneService zoneService = ServiceFactory.getInstance().getZoneService();
                SpotService spotService = ServiceFactory.getInstance().getSpotService();

                if (parent instanceof Country) {

                    Country country = (Country) parent;
                    zones = zoneService.retrieveByCountryId(country.id);
                    spots = spotService.retrieveByCountryId(country.id);
                } else if (parent instanceof Zone) {

                    Zone zone = (Zone) parent;
                    zones = zoneService.retrieveByZoneId(zone.id);
                    spots = spotService.retrieveByZoneId(zone.id);
                }
            } catch (Exception e) {
                Log.e(TAG, "Error while loading the zones and spots", e);
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            try {
                // Creates one single list with Zones and Spots
                List<Serializable> list = new LinkedList<Serializable>();

                // Null lists are skipped, so a partly failed load still shows the list that was
                // retrieved.
                if (zones != null) {
                    list.addAll(zones);
                }

                if (spots != null) {
                    list.addAll(spots);
                }

                // Sort by name
                Collections.sort(list, new Comparator<Serializable>() {

                    @Override
                    public int compare(final Serializable s1, final Serializable s2) {
                        // Items that are neither Spot nor Zone keep the empty name and therefore
                        // sort ahead of every named item.
                        String name1 = "";
                        String name2 = "";

                        if (s1 instanceof Spot) {
                            name1 = ((Spot) s1).name;
                        } else if (s1 instanceof Zone) {
                            name1 = ((Zone) s1).name;
                        }

                        if (s2 instanceof Spot) {
                            name2 = ((Spot) s2).name;
                        } else if (s2 instanceof Zone) {
                            name2 = ((Zone) s2).name;
                        }

                        // Case is ignored, so "reef" sorts before "Sandbar", although plain
                        // compareTo would put the capital 'S' first.
                        return name1.compareToIgnoreCase(name2);
                    }
                });

                // The list is created above and is never null here, so only the empty check
                // decides which branch runs.
                if (list != null && !list.isEmpty()) {
                    ZonesAndSpotsListAdapter adapter = new ZonesAndSpotsListAdapter(getActivity(), list);
                    setListAdapter(adapter);
                } else {
                    setEmptyText(getResources().getString(R.string.label_no_item_found));
                    // Clearing the adapter removes rows from any earlier load, so the list view
                    // shows the empty text instead.
                    setListAdapter(null);
                }
            } catch (Exception e) {
                Log.e(TAG, "Error on process after load zones and spots.", e);
            }
        }
    }

}
