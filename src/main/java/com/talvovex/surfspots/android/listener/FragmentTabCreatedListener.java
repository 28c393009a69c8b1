package com.talvovex.surfspots.android.listener;

import android.app.Fragment;

/**
 * Defines the method that will be called by the fragment when is created.
 *
 */
public interface FragmentTabCreatedListener<T extends Fragment> {

    /**
     * T is bound to android.app.Fragment, so support-library fragments cannot be passed.
     */
    void onFragmentTabCreatedListener(T fragment);
}
