/*
 * Robolectric tests that start the app from the launcher intent the package manager resolves, then
 * check the first screen: the empty-favourites label, a favourites list that opens a spot and
 * shrinks after one is removed, and the intents sent by the browse and search controls. launch()
 * builds and sets up that activity and dumps its visible view tree through print(), while spot()
 * builds minimal Spot values for the favourites store. Favourites are cleared before each test, so
 * counts never carry over from one test to the next.
 */
package com.talvovex.surfspots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.talvovex.surfspots.android.activities.ContinentsActivity;
import com.talvovex.surfspots.android.activities.SpotActivity;
import com.talvovex.surfspots.android.activities.SpotSearchActivity;
import com.talvovex.surfspots.dao.DAOFactory;
import com.talvovex.surfspots.dao.FavouritesDAO;
import com.talvovex.surfspots.service.data.Spot;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app as a user does, from the manifest's launcher activity. Run alone
 * (mvn test -Dtest=StartTest), it prints what the first screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void noFavourites() throws Exception {
        // Both the no-favourite label check and the expected list count of 2 depend on starting
        // from an empty store.
        Screens.forgetFavourites();
    }

    static ActivityController<Activity> launch() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage returns null when no launcher activity is declared, and the
        // next line would then throw a NullPointerException.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        @SuppressWarnings("unchecked")
        Class<Activity> type = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() runs create, start, postCreate, resume and visible, so the views are laid out
        // before printing.
        ActivityController<Activity> controller = Robolectric.buildActivity(type, intent).setup();
        // Starting at android.R.id.content prints only the app's own layout, not the window decor.
        print(controller.get().findViewById(android.R.id.content), "");
        return controller;
    }

    /** Prints the screen's visible views, with their texts, one a line. */
    static void print(View view, String indent) {
        // A hidden view is skipped together with its whole subtree.
        if (!Screens.shown(view)) {
            return;
        }
        // EditText extends TextView, so an EditText prints both its text and its hint.
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        String hint = view instanceof EditText ? " hint \"" + ((EditText) view).getHint() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + text + hint);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }

    /**
     * Only id and name are set and every other field keeps its default.
     */
    static Spot spot(long id, String name) {
        Spot spot = new Spot();
        spot.id = id;
        spot.name = name;
        return spot;
    }

    @Test
    public void startsOnNoFavourite() throws Exception {
        Activity activity = launch().get();
        assertTrue(activity.findViewById(R.id.button_browse).isShown());
        assertTrue(Screens.showsText(activity, activity.getString(R.string.label_no_favourite)));
    }

    @Test
    public void favouritesListedFollowChangesAndOpenByReload() throws Exception {
        FavouritesDAO dao = DAOFactory.getInstance(RuntimeEnvironment.getApplication()).getFavouritesDAO();
        dao.add(spot(1, "Supertubos"));
        dao.add(spot(7, "La Graviere"));
        ActivityController<Activity> controller = launch();
        ListView list = Screens.list(controller.get());
        assertEquals(2, list.getCount());
        assertEquals("La Graviere", ((Spot) list.getItemAtPosition(1)).name);

        Screens.tapRow(list, 0);
        SpotActivity spot = Screens.next(controller.get(), SpotActivity.class);
        assertTrue(Screens.shown(spot.findViewById(R.id.progress_bar)));
        Screens.until(() -> spot.findViewById(R.id.text_bottom) != null);
        assertFalse(Screens.shown(spot.findViewById(R.id.progress_bar)));
        assertEquals("Sand", ((TextView) spot.findViewById(R.id.text_bottom)).getText().toString());
        assertEquals(4, ((android.support.v4.view.ViewPager) spot.findViewById(R.id.pager)).getAdapter().getCount());

        SpotActivityTest.tap(spot, R.id.action_favourite);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The removal is checked with a Spot whose name is null, so only its id can distinguish it
        // here.
        Screens.until(() -> !dao.exist(spot(1, null)));
        // Stopping and restarting the activity makes the launcher screen show the list again after
        // the removal.
        controller.pause().stop().saveInstanceState(new Bundle()).restart().start().resume();
        Screens.until(() -> Screens.list(controller.get()).getCount() == 1);
    }

    @Test
    public void browseAndSearchControlsOpenTheirScreens() throws Exception {
        Activity activity = launch().get();
        activity.findViewById(R.id.button_browse).performClick();
        // getNextStartedActivity removes the intent from the queue, so the following call returns
        // the search intent rather than this one.
        assertEquals(ContinentsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        ((EditText) activity.findViewById(R.id.edit_search)).setText("Bells");
        activity.findViewById(R.id.button_search).performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(SpotSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("Bells", search.getStringExtra(SpotSearchActivity.EXTRA_SEARCH));
    }
}
