package com.talvovex.surfspots.android.listener;

import android.app.Fragment;

import com.talvovex.surfspots.service.data.Zone;

import java.util.List;

/**
 * Is notified when a list of Zones is retrieved.
 *
 */
public interface ZoneListRetrievedListener {

    /**
     * Notifies that the list of the zones where retrieved.
     * @param zones List of zones retrieved
     * @param fragment Fragment that executes the retrieve process and sends the notification.
     * @param tag Tag that allow to identify the action taken by the app.
     */
    void onZonesListRetrieved(List<Zone> zones, Fragment fragment, String tag);
}
