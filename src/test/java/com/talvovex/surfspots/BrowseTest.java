package com.talvovex.surfspots;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.talvovex.surfspots.android.activities.ContinentsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

    @Test
    public void continentsListed() throws Exception {
        ContinentsActivity activity = Robolectric.setupActivity(ContinentsActivity.class);
        ListView list = Screens.list(activity);
        assertEquals(3, list.getCount());
        assertEquals("Europe", list.getItemAtPosition(0).toString());
    }
}
