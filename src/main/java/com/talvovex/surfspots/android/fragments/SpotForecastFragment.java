/*
 * Loads the forecast for the next days for one spot and shows it as a list. The spot comes from
 * the fragment arguments once the activity exists. A background task then asks the forecast
 * service for the spot's coordinates and stores the result in a field. The task's UI-thread
 * callback reads that field and installs an adapter, or shows an empty message when nothing was
 * loaded.
 */
package com.talvovex.surfspots.android.fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.util.Log;

import com.talvovex.surfspots.R;
import com.talvovex.surfspots.android.adapter.ForecastListAdapter;
import com.talvovex.surfspots.service.ForecastService;
import com.talvovex.surfspots.service.ServiceFactory;
import com.talvovex.surfspots.service.data.Forecast;
import com.talvovex.surfspots.service.data.Spot;
import com.talvovex.surfspots.util.Constants;

import java.util.List;

public class SpotForecastFragment extends ListFragment {

    private static final String TAG = SpotForecastFragment.class.getSimpleName();

    private Spot spot;
    private List<Forecast> forecasts;

    @SuppressWarnings({"UnusedDeclaration"})
    public SpotForecastFragment() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The spot has to be read before the loader starts, because doInBackground reads its
        // latitude and longitude.
        this.spot = (Spot)getArguments().getSerializable(Constants.EXTRA_SPOT);
        new ForecastLoader().execute();
    }

    /**
     * doInBackground runs on a worker thread and onPostExecute runs on the UI thread after it, so
     * forecasts is set before it is read.
     */
    private class ForecastLoader extends AsyncTask <Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            try {
                ForecastService service = ServiceFactory.getInstance().getForecastService();
                // A failed call is only logged, which leaves forecasts null and sends
                // onPostExecute to the empty-text branch.
                forecasts = service.retrieveNextDays(spot.latitude, spot.longitude);
            } catch (Exception e) {
                Log.e(TAG, "Error while loading the forecast", e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            try {
                // Clearing the adapter lets the ListFragment show the empty text in place of a
                // list.
                if (forecasts != null) {
                    ForecastListAdapter adapter = new ForecastListAdapter(getActivity(), forecasts);
                    setListAdapter(adapter);
                } else {
                    setEmptyText(getResources().getString(R.string.label_no_item_found));
                    setListAdapter(null);
                }
            } catch (Exception ex) {
                Log.e(TAG, "Error on process after load forecast.", ex);
            }
        }
    }

}
