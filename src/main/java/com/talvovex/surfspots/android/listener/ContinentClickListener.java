package com.talvovex.surfspots.android.listener;

import com.talvovex.surfspots.service.data.Continent;

/**
 * When a continent is clicked
 *
 */
public interface ContinentClickListener {

    /**
     * Called with the continent the user picked from a list.
     */
    void onContinentClick(Continent continent);
}
