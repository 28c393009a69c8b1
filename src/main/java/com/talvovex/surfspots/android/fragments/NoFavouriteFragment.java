/*
 * Inflates a fixed layout and returns it, holding no state of its own.
 */
package com.talvovex.surfspots.android.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvovex.surfspots.R;

public class NoFavouriteFragment extends Fragment {

    @SuppressWarnings({"UnusedDeclaration"})
    public NoFavouriteFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false leaves attaching the view to the container to the fragment manager, which
        // adds the returned view itself.
        View view = inflater.inflate(R.layout.layout_no_spot, container, false);
        return view;
    }

}
