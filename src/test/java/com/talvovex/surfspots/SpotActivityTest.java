package com.talvovex.surfspots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.talvovex.surfspots.android.activities.SpotActivity;
import com.talvovex.surfspots.android.fragments.SpotDetailsFragment;
import com.talvovex.surfspots.android.fragments.SpotForecastFragment;
import com.talvovex.surfspots.android.fragments.SpotMapFragment;
import com.talvovex.surfspots.android.fragments.SpotPhotosFragment;
import com.talvovex.surfspots.service.data.Photo;
import com.talvovex.surfspots.service.data.Spot;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpotActivityTest {

    static Spot spot(double latitude, double longitude, int photos) {
        Spot spot = new Spot();
        spot.id = 1;
        spot.name = "Supertubos";
        spot.alternativeName = "Medao";
        spot.bottom = "Sand";
        spot.dangers = "null";
        spot.walk = "  ";
        spot.url = "/spots/1";
        spot.latitude = latitude;
        spot.longitude = longitude;
        spot.photos = new ArrayList<Photo>();
        for (int i = 1; i <= photos; i++) {
            Photo photo = new Photo();
            photo.id = i;
            photo.url = "/photos/" + i + ".png";
            photo.thumbnailUrl = "/photos/" + i + "-thumb.png";
            spot.photos.add(photo);
        }
        spot.loaded = true;
        return spot;
    }

    static SpotActivity open(Spot spot) {
        Intent intent = new Intent().putExtra("spot", spot);
        return Robolectric.buildActivity(SpotActivity.class, intent).setup().get();
    }

    @Test
    public void loadedSpotShowsDetailsAndAllPages() throws Exception {
        SpotActivity activity = open(spot(39.345, -9.364, 2));
        Screens.until(() -> activity.findViewById(R.id.text_name) != null);

        assertEquals("Supertubos", ((TextView) activity.findViewById(R.id.text_name)).getText().toString());
        assertEquals("Sand", ((TextView) activity.findViewById(R.id.text_bottom)).getText().toString());
        assertFalse(Screens.shown(activity.findViewById(R.id.text_dangers)));
        assertFalse(Screens.shown(activity.findViewById(R.id.text_walk)));
        assertFalse(Screens.shown(activity.findViewById(R.id.text_experience)));
        assertFalse(Screens.shown(activity.findViewById(R.id.progress_bar)));

        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        assertEquals(4, pager.getAdapter().getCount());
        Class<?>[] pages = { SpotDetailsFragment.class, SpotMapFragment.class, SpotForecastFragment.class, SpotPhotosFragment.class };
        for (int i = 0; i < pages.length; i++) {
            assertEquals(pages[i], ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(i).getClass());
        }
    }
}
