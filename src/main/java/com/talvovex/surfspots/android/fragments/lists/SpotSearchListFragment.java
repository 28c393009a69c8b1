/*
 * Searches spots by name and shows the results in alphabetical order. createInstance puts the
 * search text into the fragment arguments. A background task queries the spot service with that
 * text. The UI-thread callback sorts the results by name, ignoring case, and shows them, or shows
 * an empty message when nothing matched. Taps on a Spot are forwarded to the listener when one is
 * set.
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
import com.talvovex.surfspots.service.ServiceFactory;
import com.talvovex.surfspots.service.SpotService;
import com.talvovex.surfspots.service.data.Spot;
import com.talvovex.surfspots.service.data.Zone;

import java.io.Serializable;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

public class SpotSearchListFragment extends ListFragment {

    private static final String TAG = SpotSearchListFragment.class.getSimpleName();
    /**
     * Bundle key for the search text.
     */
    private static final String BUNDLE_SEARCH = "parent";

    private SpotClickListener spotClickListener;
    private List<Spot> spots;
    private String search;

    public static SpotSearchListFragment createInstance(String search) {
        Bundle params = new Bundle();
        params.putString(BUNDLE_SEARCH, search);

        SpotSearchListFragment fragment = new SpotSearchListFragment();
        fragment.setArguments(params);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The search text must be read before the loader starts, because doInBackground passes it
        // to the service.
        this.search = getArguments().getString(BUNDLE_SEARCH);
        new SpotsLoader().execute();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        // The adapter holds Serializable items, so the type check makes sure only a Spot is cast
        // and passed to the listener.
        if (l.getAdapter().getItem(position) instanceof Spot) {
            if (spotClickListener != null) {
                Spot spot = (Spot) l.getAdapter().getItem(position);
                spotClickListener.onSpotClick(spot);
            }
        }
    }

    public void setSpotClickListener(SpotClickListener spotClickListener) {
        this.spotClickListener = spotClickListener;
    }

    private class SpotsLoader extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            try {
                SpotService spotService = ServiceFactory.getInstance().getSpotService();
                // If this throws, the error is only logged and spots stays as it was, so a
                // first-time failure shows the empty message.
                spots = spotService.retrieveByName(search);
            } catch (Exception e) {
                Log.e(TAG, "Error while loading the spots", e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            try {
                // A fresh list is built on every run, so a null result ends up as an empty list.
                List<Serializable> list = new LinkedList<Serializable>();
                if (spots != null) {
                    list.addAll(spots);
                }
                // Spots and zones are compared by name, ignoring case, and any other item counts
                // as "". For example, "bay" and "Alpha" sort as "Alpha" then "bay". If a name is
                // null, the comparison throws, the catch below logs the error, and no adapter is
                // set.
                Collections.sort(list, new Comparator<Serializable>() {
                    @Override
                    public int compare(Serializable lhs, Serializable rhs) {
                        String s1 = "", s2 = "";
                        if (lhs instanceof Spot) {
                            s1 = ((Spot) lhs).name;
                        } else if (lhs instanceof Zone) {
                            s1 = ((Zone) lhs).name;
                        }
                        if (rhs instanceof Spot) {
                            s2 = ((Spot) rhs).name;
                        } else if (rhs instanceof Zone) {
                            s2 = ((Zone) rhs).name;
                        }

                        return s1.compareToIgnoreCase(s2);
                    }
                });

                // An empty result, whether from no matches or from a failed fetch, sets the empty
                // text and clears the adapter so that text is shown.
                if ((list != null) && (!list.isEmpty())) {
                    ZonesAndSpotsListAdapter adapter = new ZonesAndSpotsListAdapter(getActivity(), list);
                    setListAdapter(adapter);
                } else {
                    setEmptyText(getResources().getString(R.string.label_no_item_found));
                    setListAdapter(null);
                }
            } catch (Exception ex) {
                Log.e(TAG, "Error on process after load spots.", ex);
            }
        }

    }

}
