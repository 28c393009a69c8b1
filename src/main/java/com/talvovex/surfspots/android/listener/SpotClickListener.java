package com.talvovex.surfspots.android.listener;

import com.talvovex.surfspots.service.data.Spot;

/**
 * When a spot is clicked
 *
 */
public interface SpotClickListener {

    /**
     * Called with the spot the user picked from a list.
     */
    void onSpotClick(Spot spot);
}
