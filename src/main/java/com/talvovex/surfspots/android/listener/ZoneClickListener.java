package com.talvovex.surfspots.android.listener;

import com.talvovex.surfspots.service.data.Zone;

/**
 * When a zone is clicked
 *
 */
public interface ZoneClickListener {

    /**
     * Called with the zone the user picked from a list.
     */
    void onZoneClick(Zone zone);
}
