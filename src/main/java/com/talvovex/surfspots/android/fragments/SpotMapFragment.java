/*
 * Map page for one spot. Once the activity exists, it reads the Spot from the fragment arguments,
 * adds a marker titled with the spot's name at its latitude and longitude, and centres the camera
 * on that point.
 */
package com.talvovex.surfspots.android.fragments;

import android.os.Bundle;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.talvovex.surfspots.service.data.Spot;
import com.talvovex.surfspots.util.Constants;

/**
 * Map of the spot passed under "spot": a marker with its name at its position, the camera on it.
 */
public class SpotMapFragment extends SupportMapFragment {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The arguments must hold a Spot under Constants.EXTRA_SPOT; the spot screen supplies it.
        Spot spot = (Spot) getArguments().getSerializable(Constants.EXTRA_SPOT);
        LatLng position = new LatLng(spot.latitude, spot.longitude);
        GoogleMap map = getMap();
        map.addMarker(new MarkerOptions().position(position).title(spot.name));
        // newLatLng only re-centres the camera; the zoom level stays as it was.
        map.moveCamera(CameraUpdateFactory.newLatLng(position));
    }
}
