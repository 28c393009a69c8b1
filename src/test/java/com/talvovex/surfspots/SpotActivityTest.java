/*
 * Robolectric tests for the spot screen and the photo screen. The spot helper builds a loaded Spot
 * whose coordinates and photo count decide which pages exist. The pager has up to four pages in a
 * fixed order: details, map, forecast, photos. A zero coordinate drops the map and forecast pages,
 * and zero photos drop the photos page, so page indexes shift; for example, photos sit at index 1
 * when both coordinates are zero. Menu actions are driven by making and preparing the menu the way
 * the window does.
 */
package com.talvovex.surfspots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.MenuItem;
import android.view.Window;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvovex.surfspots.android.activities.PhotoActivity;
import com.talvovex.surfspots.android.activities.SpotActivity;
import com.talvovex.surfspots.android.util.TempDirectory;
import com.talvovex.surfspots.android.util.image.ImageCache;
import com.talvovex.surfspots.dao.DAOFactory;
import com.talvovex.surfspots.dao.FavouritesDAO;
import com.talvovex.surfspots.service.data.Forecast;
import com.talvovex.surfspots.android.fragments.SpotDetailsFragment;
import com.talvovex.surfspots.android.fragments.SpotForecastFragment;
import com.talvovex.surfspots.android.fragments.SpotMapFragment;
import com.talvovex.surfspots.android.fragments.SpotPhotosFragment;
import com.talvovex.surfspots.service.data.Photo;
import com.talvovex.surfspots.service.data.Spot;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SpotActivityTest {

    /**
     * The dangers value "null" and the blank walk value check that such values hide their fields
     * instead of being shown.
     */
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
        // The spot goes under "spot", the same key the browse test reads.
        Intent intent = new Intent().putExtra("spot", spot);
        return Robolectric.buildActivity(SpotActivity.class, intent).setup().get();
    }

    @Test
    public void loadedSpotShowsDetailsAndAllPages() throws Exception {
        SpotActivity activity = open(spot(39.345, -9.364, 2));
        // Waits until the details page's views exist before reading them.
        Screens.until(() -> activity.findViewById(R.id.text_name) != null);

        assertEquals("Supertubos", ((TextView) activity.findViewById(R.id.text_name)).getText().toString());
        assertEquals("Sand", ((TextView) activity.findViewById(R.id.text_bottom)).getText().toString());
        assertFalse(Screens.shown(activity.findViewById(R.id.text_dangers)));
        assertFalse(Screens.shown(activity.findViewById(R.id.text_walk)));
        assertFalse(Screens.shown(activity.findViewById(R.id.text_experience)));
        // The spot arrives with loaded set, so no progress bar remains visible.
        assertFalse(Screens.shown(activity.findViewById(R.id.progress_bar)));

        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        assertEquals(4, pager.getAdapter().getCount());
        Class<?>[] pages = { SpotDetailsFragment.class, SpotMapFragment.class, SpotForecastFragment.class, SpotPhotosFragment.class };
        for (int i = 0; i < pages.length; i++) {
            assertEquals(pages[i], ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getClass());
        }
    }

    @Test
    public void zeroCoordinateHasNeitherMapNorForecast() throws Exception {
        SpotActivity activity = open(spot(0, -9.364, 0));
        // A latitude of 0 removes the map and forecast pages, and 0 photos removes the photos
        // page, leaving only details: 1 page.
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.pager)).getAdapter().getCount());
    }

    static View page(SpotActivity activity, int position) throws Exception {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        // Selecting the page makes the pager create the fragment's view, which the test then waits
        // for.
        pager.setCurrentItem(position);
        Fragment fragment = ((FragmentPagerAdapter) pager.getAdapter()).getItem(position);
        Screens.until(() -> fragment.getView() != null);
        return fragment.getView();
    }

    @Test
    public void mapAndForecastPagesShowTheSpot() throws Exception {
        SpotActivity activity = open(spot(39.345, -9.364, 0));
        // With three pages (details, map, forecast), the map is at index 1.
        TextView map = (TextView) ((ViewGroup) page(activity, 1)).getChildAt(0);
        assertTrue(map.getText().toString().contains("Marker Supertubos at 39.345, -9.364"));

        View forecast = page(activity, 2);
        ListView list = (ListView) forecast.findViewById(android.R.id.list);
        Screens.until(() -> list.getAdapter() != null && list.getChildCount() > 0);
        assertEquals(10, list.getCount());
        View row = list.getChildAt(0);
        Forecast first = (Forecast) list.getItemAtPosition(0);
        Calendar today = Calendar.getInstance();
        assertEquals(today.get(Calendar.DAY_OF_MONTH), first.date.day);
        assertEquals(first.conditions, text(row, R.id.text_condition));
        // The temperature is shown as the Celsius value followed by a degree sign and "C".
        assertEquals(first.maxTemperature.celsius + "\u00b0C", text(row, R.id.text_celsius));
        assertEquals(first.date + " (d/m/y)", text(row, R.id.text_date));
        // The forecast's icon string is looked up as a drawable resource by name, and the row's
        // image must come from that resource.
        int icon = activity.getResources().getIdentifier(first.icon, "drawable", activity.getPackageName());
        assertEquals(icon, shadowOf(((ImageView) row.findViewById(R.id.image_forecast)).getDrawable()).getCreatedFromResId());
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void photosAreDownloadedCachedAndOpened() throws Exception {
        // Starts from an empty temp directory, so the cache checks see only thumbnails made by
        // this test.
        TempDirectory.clean();
        // Socket count before loading, compared after the downloads to show that their connections
        // are released.
        int sockets = sockets();
        SpotActivity activity = open(spot(0, 0, 2));
        // At (0, 0) the map and forecast pages are dropped, so the photos grid is at index 1.
        GridView grid = (GridView) page(activity, 1).findViewById(R.id.grid_view_photos);
        // Thumbnails are cached under names like "1-thumb", taken from paths such as
        // "/photos/1-thumb.png".
        Screens.until(() -> ImageCache.get("1-thumb") != null && ImageCache.get("2-thumb") != null);
        // Each thumbnail's connection is closed once read.
        Screens.until(() -> sockets() <= sockets);
        assertEquals(48, ImageCache.get("2-thumb").getWidth());

        // Taps the second cell (position 1), whose photo has id 2.
        grid.performItemClick(grid.getChildAt(1), 1, 2);
        PhotoActivity photo = Screens.next(activity, PhotoActivity.class);
        ImageView image = (ImageView) photo.findViewById(R.id.grid_item_image);
        Screens.until(() -> image.getDrawable() != null);
        assertEquals(160, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        // Scaled to the screen's width, keeping the photo's 160:120 ratio.
        Screens.until(() -> image.getWidth() > 0 && image.getHeight() == image.getWidth() * 120 / 160);
    }

    static int sockets() throws IOException {
        int count = 0;
        // Counts this process's open descriptors whose link target starts with "socket:"; one
        // closed during the scan throws and is skipped.
        for (File fd : new File("/proc/self/fd").listFiles()) {
            try {
                count += Files.readSymbolicLink(fd.toPath()).toString().startsWith("socket:") ? 1 : 0;
            } catch (IOException closed) {
            }
        }
        return count;
    }

    /** The item as the action bar shows it: the menu made and prepared anew, as the window does. */
    static MenuItem menuItem(SpotActivity activity, int id) {
        // A new menu is made on every call, so the item reflects the current favourite state, not
        // a cached icon.
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        activity.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu);
        return menu.findItem(id);
    }

    static void tap(SpotActivity activity, int id) {
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menuItem(activity, id));
    }

    static boolean icon(SpotActivity activity, int drawable) {
        Drawable icon = menuItem(activity, R.id.action_favourite).getIcon();
        // Comparing constant states tells which drawable resource the icon came from without
        // comparing pixels.
        return icon.getConstantState() == activity.getResources().getDrawable(drawable).getConstantState();
    }

    @Test
    public void favouriteIsAddedAtOnceAndRemovedOnlyWhenConfirmed() throws Exception {
        Screens.forgetFavourites();
        SpotActivity activity = open(spot(39.345, -9.364, 0));
        FavouritesDAO dao = DAOFactory.getInstance(activity).getFavouritesDAO();
        assertTrue(icon(activity, R.drawable.action_not_favourite));

        tap(activity, R.id.action_favourite);
        // Any spot with id 1 matches, since exist compares ids.
        assertTrue(dao.exist(spot(0, 0, 0)));
        assertTrue(icon(activity, R.drawable.action_favourite));

        // Cancel first, which must keep the favourite; then confirm, which must remove it.
        for (int button : new int[] { DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE }) {
            tap(activity, R.id.action_favourite);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals(activity.getString(R.string.dialog_remove_favourite_spot_title), shadowOf(dialog).getTitle().toString());
            assertEquals(activity.getString(R.string.dialog_remove_favourite_spot_question), shadowOf(dialog).getMessage().toString());
            dialog.getButton(button).performClick();
            // Waits for the dialog to close before checking storage.
            Screens.until(() -> !dialog.isShowing());
            assertEquals(button == DialogInterface.BUTTON_NEGATIVE, dao.exist(spot(0, 0, 0)));
        }
        assertTrue(icon(activity, R.drawable.action_not_favourite));
    }

    @Test
    public void shareSendsTheSpotAddress() throws Exception {
        SpotActivity activity = open(spot(39.345, -9.364, 0));
        tap(activity, R.id.action_share);

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text is the site's base address followed by the spot's url path "/spots/1".
        assertEquals("http://www.wannasurf.com/spots/1", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(activity.getString(R.string.message_share), send.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void homeClosesTheScreen() throws Exception {
        SpotActivity activity = open(spot(39.345, -9.364, 0));
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());

        // PhotoActivity needs a "url" extra because its onCreate starts loading that photo at
        // once.
        PhotoActivity photo = Robolectric.buildActivity(PhotoActivity.class,
                new Intent().putExtra("url", "/photos/1.png")).setup().get();
        photo.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(android.R.id.home));
        assertTrue(photo.isFinishing());
    }
}
