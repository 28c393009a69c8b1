/*
 * Robolectric tests for reaching a spot by browsing and by searching. The browse test goes from
 * continents to countries to zones and spots, then into a zone. At each step it waits for the
 * list, checks the row names, taps a row and builds the next activity from the intent the tap
 * produced. The search tests check which spots a text matches and the message shown when a list
 * comes up empty.
 */
package com.talvovex.surfspots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.talvovex.surfspots.android.activities.ContinentsActivity;
import com.talvovex.surfspots.android.activities.CountriesActivity;
import com.talvovex.surfspots.android.activities.SpotActivity;
import com.talvovex.surfspots.android.activities.SpotSearchActivity;
import com.talvovex.surfspots.android.activities.ZonesAndSpotsActivity;
import com.talvovex.surfspots.service.data.Spot;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

    /**
     * Each name is the item's toString, so the expected strings depend on how the list items
     * print.
     */
    static List<String> names(ListView list) {
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < list.getCount(); i++) {
            names.add(list.getItemAtPosition(i).toString());
        }
        return names;
    }

    static View row(ListView list, int position) {
        // The row is built fresh from the adapter with no recycled view, so it can be checked even
        // if it isn't laid out on screen.
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void browseFromContinentsDownToASpot() throws Exception {
        ContinentsActivity continents = Robolectric.setupActivity(ContinentsActivity.class);
        ListView list = Screens.list(continents);
        // The list is not sorted alphabetically: it puts Portugal before France.
        assertEquals("[Europe, North America, Oceania]", names(list).toString());

        Screens.tapRow(list, 0);
        CountriesActivity countries = Screens.next(continents, CountriesActivity.class);
        list = Screens.list(countries);
        assertEquals("[Portugal, France]", names(list).toString());

        Screens.tapRow(list, 0);
        ZonesAndSpotsActivity portugal = Screens.next(countries, ZonesAndSpotsActivity.class);
        list = Screens.list(portugal);
        // This list mixes zones and spots. Row 0 (Algarve) is a zone, with no spot image and no
        // alternative name. Row 3 (Ribeira d'Ilhas) is a spot showing its image and "Ericeira".
        // Row 2 shows "-" in the alternative-name field.
        assertEquals("[Algarve, Peniche, Praia Secreta, Ribeira d'Ilhas]", names(list).toString());
        View zone = row(list, 0);
        assertFalse(Screens.shown(zone.findViewById(R.id.image_spot)));
        assertFalse(Screens.shown(zone.findViewById(R.id.text_alternative_name)));
        View spot = row(list, 3);
        assertTrue(Screens.shown(spot.findViewById(R.id.image_spot)));
        assertEquals("Ericeira", ((TextView) spot.findViewById(R.id.text_alternative_name)).getText().toString());
        assertEquals("-", ((TextView) row(list, 2).findViewById(R.id.text_alternative_name)).getText().toString());

        Screens.tapRow(list, 0);
        ZonesAndSpotsActivity algarve = Screens.next(portugal, ZonesAndSpotsActivity.class);
        list = Screens.list(algarve);
        assertEquals("[Arrifana, Sagres]", names(list).toString());

        Screens.tapRow(list, 0);
        // A spot row starts SpotActivity directly. Only the recorded intent is checked; the
        // activity is not built.
        Intent intent = shadowOf(algarve).getNextStartedActivity();
        assertEquals(SpotActivity.class.getName(), intent.getComponent().getClassName());
        Spot arrifana = (Spot) intent.getSerializableExtra("spot");
        assertEquals("Praia da Arrifana", arrifana.alternativeName);
        // The Spot handed on already carries its details, with loaded set.
        assertTrue(arrifana.loaded);
    }

    static SpotSearchActivity search(String text) {
        Intent intent = new Intent().putExtra(SpotSearchActivity.EXTRA_SEARCH, text);
        // The search text is passed in the same extra that MainActivity sends.
        return Robolectric.buildActivity(SpotSearchActivity.class, intent).setup().get();
    }

    @Test
    public void searchListsMatchesByNameAndOpensOne() throws Exception {
        SpotSearchActivity activity = search("RI");
        ListView list = Screens.list(activity);
        // "RI" matches "Arrifana", "Mavericks" and "Ribeira d'Ilhas", so matching ignores case and
        // finds the text anywhere in the name.
        assertEquals("[Arrifana, Mavericks, Ribeira d'Ilhas]", names(list).toString());

        Screens.tapRow(list, 1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("Mavericks", ((Spot) intent.getSerializableExtra("spot")).name);
    }

    static void showsNoItemFound(final android.app.Activity activity) throws Exception {
        // The result comes from background work, so the test polls until the message is visible.
        Screens.until(() -> Screens.showsText(activity, activity.getString(R.string.label_no_item_found)));
    }

    @Test
    public void nothingFoundShowsNoItemFound() throws Exception {
        showsNoItemFound(search("no such spot"));
        // Without a continent the countries can't be fetched: the failure shows the same text.
        showsNoItemFound(Robolectric.setupActivity(CountriesActivity.class));
    }
}
