package com.talvovex.surfspots.android.listener;

import android.app.Fragment;

import com.talvovex.surfspots.service.data.Spot;

import java.util.List;

/**
 * Is notified when a list of Spots is retrieved.
 *
 */
public interface SpotListRetrievedListener {

    /**
     * Notifies that the list of the spots where retrieved.
     * @param spots List of spots retrieved
     * @param fragment Fragment that executes the retrieve process and sends the notification.
     * @param tag Tag that allows to identify the action taken by the app.
     */
    void onSpotsListRetrieved(List<Spot> spots, Fragment fragment, String tag);
}
