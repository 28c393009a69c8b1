/*
 * Shows a spot's photos in a grid and opens a single photo full screen when it is tapped. The spot
 * comes from the fragment arguments, and its photo list feeds a grid adapter. The same adapter is
 * then used to look up the tapped photo and to cancel its pending work when the fragment is
 * destroyed.
 */
package com.talvovex.surfspots.android.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.talvovex.surfspots.R;
import com.talvovex.surfspots.android.activities.PhotoActivity;
import com.talvovex.surfspots.android.adapter.PhotosGridAdapter;
import com.talvovex.surfspots.service.data.Photo;
import com.talvovex.surfspots.service.data.Spot;
import com.talvovex.surfspots.util.Constants;

import de.akquinet.android.androlog.Log;

public class SpotPhotosFragment extends Fragment implements AdapterView.OnItemClickListener {

    private Spot spot;
    private PhotosGridAdapter adapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.page_spot_photos, container, false);

        this.spot = (Spot) getArguments().getSerializable(Constants.EXTRA_SPOT);
        GridView gridView = ((GridView) view.findViewById(R.id.grid_view_photos));

        // Create and assign the adapter
        gridView.setSelector(new ColorDrawable(Color.argb(0, 0, 0, 0)));
        // The adapter is kept in a field so that onItemClick can look up photos and onDestroy can
        // cancel its tasks.
        adapter = new PhotosGridAdapter(getActivity(), gridView, spot.photos);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);

        return view;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // The adapter is still null if onCreateView never ran, so the check stops onDestroy from
        // throwing in that case.
        if (adapter != null) {
            adapter.cancelPendingTasks();
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // Only the photo's url is passed, under the key "url", to the photo screen.
            Photo photo = (Photo) adapter.getItem(position);
            Intent intent = new Intent(getActivity(), PhotoActivity.class);
            // The zero window animation and the FLAG_ACTIVITY_NO_ANIMATION flag together make the
            // switch to the photo screen appear without a transition.
            getActivity().getWindow().setWindowAnimations(0);
            intent.putExtra("url", photo.url);
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
        } catch (Exception e) {
            // Any failure here, such as a non-Photo item, only logs and leaves the user on the
            // grid.
            Log.e("Error");
        }
    }

}
