// Stand-in for Google Maps v2's GoogleMap: markers and the camera are written as text in the
// fragment's view.
package com.google.android.gms.maps;

import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public final class GoogleMap {

    private final TextView view;

    GoogleMap(TextView view) {
        this.view = view;
    }

    public void addMarker(MarkerOptions options) {
        view.append("Marker " + options.title + " at " + text(options.position) + "\n");
    }

    public void moveCamera(CameraUpdate update) {
        view.append("Camera at " + text(update.target) + "\n");
    }

    private static String text(LatLng position) {
        return position.latitude + ", " + position.longitude;
    }
}
