package com.talvovex.surfspots;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.talvovex.surfspots.dao.DAOFactory;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Helpers for tests that drive the app's screens. */
public class Screens {

    /** Runs the main looper until the condition holds, while background tasks work. */
    public static void until(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(25);
        }
        fail("condition not met in time");
    }

    /** Starts the activity that the last startActivity asked for, checking its class. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            fail("expected " + type.getSimpleName() + " started, got " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits for a list with rows in the activity and returns it. */
    public static ListView list(final Activity activity) throws Exception {
        final ListView[] found = new ListView[1];
        until(new Callable<Boolean>() {
            public Boolean call() {
                found[0] = (ListView) activity.findViewById(android.R.id.list);
                return found[0] != null && found[0].getAdapter() != null && found[0].getCount() > 0;
            }
        });
        return found[0];
    }

    public static void tapRow(ListView list, int position) {
        shadowOf(list).performItemClick(position);
    }

    /** Whether a view on the screen shows this text. */
    public static boolean showsText(Activity activity, String text) {
        ArrayList<View> views = new ArrayList<View>();
        activity.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : views) {
            if (view.isShown()) {
                return true;
            }
        }
        return false;
    }

    public static boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    /** Drops the factory kept from an earlier test's application and its favourites. */
    public static void forgetFavourites() throws Exception {
        Field instance = DAOFactory.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        RuntimeEnvironment.getApplication().deleteDatabase("surfingspotdatabase");
    }
}
