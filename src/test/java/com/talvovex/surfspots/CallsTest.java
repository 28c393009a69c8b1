/*
 * Tests below the screens: the spot, zone and forecast services; GetRequest against a local
 * HttpServer; the multipart body builder; the temporary directory; the task pool; and the
 * favourites DAO. The HTTP test starts its own server on a free port and stops it in a finally
 * block, so a failing assertion doesn't leave it running.
 */
package com.talvovex.surfspots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.AsyncTask;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.talvovex.surfspots.android.task.AsyncTaskPool;
import com.talvovex.surfspots.android.util.TempDirectory;
import com.talvovex.surfspots.dao.DAOFactory;
import com.talvovex.surfspots.dao.FavouritesDAO;
import com.talvovex.surfspots.http.GetRequest;
import com.talvovex.surfspots.http.response.ImageResponse;
import com.talvovex.surfspots.http.response.StringResponse;
import com.talvovex.surfspots.http.util.MultipartEntityCreator;
import com.talvovex.surfspots.service.ServiceFactory;
import com.talvovex.surfspots.service.data.Forecast;
import com.talvovex.surfspots.service.data.Spot;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CallsTest {

    @Test
    public void servicesAnswerFromTheServer() throws Exception {
        ServiceFactory services = ServiceFactory.getInstance();
        List<Spot> nearest = services.getSpotService().retrieveNearestSpots(37.02, -8.96);
        assertEquals("Beliche", nearest.get(0).name);
        // Only the first and last names are checked, which pins the order at both ends of the
        // nearest-spot list.
        assertEquals("Bells Beach", nearest.get(nearest.size() - 1).name);
        assertEquals("[Sagres]", services.getZoneService().retrieveByZoneId(1).toString());

        Spot spot = services.getSpotService().retrieveById(1);
        assertEquals("Supertubos", spot.name);
        assertEquals("/photos/2-thumb.png", spot.photos.get(1).thumbnailUrl);
        assertTrue(spot.loaded);
        try {
            // An unknown id fails with a JSONException while parsing; the service does not return
            // null.
            services.getSpotService().retrieveById(99);
            fail("an unknown spot has no body to parse");
        } catch (org.json.JSONException expected) {
        }

        List<Forecast> days = services.getForecastService().retrieveNextDays(39.345, -9.364);
        assertEquals(10, days.size());
        // The forecast starts today, so the expected day is taken from the current calendar.
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_MONTH), days.get(0).date.day);
        assertTrue(days.get(0).maxTemperature.celsius > days.get(0).minTemperature.celsius);
    }

    static void answer(HttpExchange exchange, int code, byte[] body) throws IOException {
        // For this server a length of -1 means no body, and 0 would mean a chunked body, so an
        // empty body must map to -1.
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    @Test
    public void getRequestSendsParamsAndHeadersAndFollowsA303Once() throws Exception {
        // A shared array lets the handler lambda, which can only capture final locals, hand the
        // query and header back to the test thread.
        final String[] seen = new String[2];
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/first", exchange -> {
            seen[0] = exchange.getRequestURI().getRawQuery();
            seen[1] = exchange.getRequestHeaders().getFirst("X-Token");
            // The 303's Location points at /second on the same port, so GetRequest's follow-up
            // request reaches this server.
            exchange.getResponseHeaders().add("Location", "http://127.0.0.1:" + exchange.getLocalAddress().getPort() + "/second");
            answer(exchange, 303, new byte[0]);
        });
        // The body "one\r\ntwo\n" is expected back as "one\ntwo": lines are joined with "\n", with
        // no trailing newline.
        server.createContext("/second", exchange -> answer(exchange, 200, "one\r\ntwo\n".getBytes("UTF-8")));
        server.createContext("/photo", exchange -> answer(exchange, 200, Files.readAllBytes(Paths.get("stubs/files/photos/1.png"))));
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            GetRequest request = new GetRequest();
            request.addParam("spot_name", "a b&c");
            request.addParam("lat", "1.5");
            request.addHeader("X-Token", "secret");
            StringResponse response = (StringResponse) request.execute(base + "/first");
            // "a b&c" is sent as "a+b%26c" (the space becomes '+', '&' is escaped), and the params
            // appear in the order they were added.
            assertEquals("spot_name=a+b%26c&lat=1.5", seen[0]);
            assertEquals("secret", seen[1]);
            assertEquals(200, response.code);
            // The code comes from the followed /second request, not from the 303.
            assertEquals("one\ntwo", response.getResponse());

            ImageResponse image = (ImageResponse) new GetRequest().execute(base + "/photo", true);
            // The stub PNG is 160 pixels wide, the same width PhotoActivity's test expects.
            assertEquals(160, image.getImage().getWidth());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void multipartEntityHoldsParamsAndFiles() throws Exception {
        File file = File.createTempFile("spot", ".txt");
        FileWriter writer = new FileWriter(file);
        writer.write("file body");
        writer.close();
        // A non-ASCII value checks that the text part round-trips through UTF-8.
        List<NameValuePair> params = Arrays.<NameValuePair>asList(new BasicNameValuePair("name", "Guéthary"));

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        MultipartEntityCreator.create(params, Collections.singletonMap("photo", file.getPath())).writeTo(out);
        String body = out.toString("UTF-8");
        assertTrue(body, body.contains("name=\"name\"") && body.contains("Guéthary"));
        // A file part carries the form name given in the map and the file's own name as filename.
        assertTrue(body, body.contains("name=\"photo\"; filename=\"" + file.getName() + "\"") && body.contains("file body"));

        out.reset();
        MultipartEntityCreator.create(params).writeTo(out);
        body = out.toString("UTF-8");
        // The params-only overload writes no file part, so "filename" does not appear.
        assertTrue(body, body.contains("Guéthary") && !body.contains("filename"));
    }

    @Test
    public void tempDirectoryIsMadeAndCleaned() throws Exception {
        File directory = new File(TempDirectory.get());
        // The path ends in a separator, so callers such as ImageCache can append a file name
        // directly.
        assertTrue(directory.isDirectory() && TempDirectory.get().endsWith(File.separator));
        new File(directory, "a.png").createNewFile();
        TempDirectory.clean();
        // clean empties the directory but keeps it; list() would return null if the directory were
        // gone.
        assertEquals(0, directory.list().length);
    }

    static AsyncTask<Void, Void, Void> task() {
        return new AsyncTask<Void, Void, Void>() {
            protected Void doInBackground(Void... params) {
                // These tasks are never executed, so cancelling acts on pending tasks.
                return null;
            }
        };
    }

    @Test
    public void taskPoolCancelsPendingTasks() throws Exception {
        AsyncTaskPool pool = new AsyncTaskPool();
        AsyncTask<Void, Void, Void> first = task();
        AsyncTask<Void, Void, Void> second = task();
        pool.addTask(first, "1");
        pool.addTask(second, "2");
        pool.cancelAndRemoveTask("1");
        assertTrue(first.isCancelled());
        // Removing by key cancels only that key's task; the other task stays pooled and running.
        assertFalse(pool.containsTask("1") || second.isCancelled());
        pool.cancelPendingTasks();
        assertTrue(second.isCancelled());
        assertFalse(pool.containsTask("2"));
    }

    @Test
    public void favouritesAreKeptOncePerSpot() throws Exception {
        // Starts from an empty database and a fresh factory, so no earlier test's favourites are
        // counted.
        Screens.forgetFavourites();
        FavouritesDAO dao = DAOFactory.getInstance(RuntimeEnvironment.getApplication()).getFavouritesDAO();
        Spot spot = StartTest.spot(3, "Tonel");
        spot.latitude = 37.006;
        dao.add(spot);
        spot.name = "Renamed";
        // A second add of the same id is ignored: the stored name stays "Tonel" and only one row
        // exists.
        dao.add(spot);
        List<Spot> spots = dao.load();
        assertEquals(1, spots.size());
        assertEquals("Tonel", spots.get(0).name);
        assertEquals(37.006, spots.get(0).latitude, 0);
        // exist and remove match on id alone; a spot with only id 3 and no name finds the stored
        // one.
        assertTrue(dao.exist(StartTest.spot(3, null)));

        dao.remove(StartTest.spot(3, null));
        assertFalse(dao.exist(spot));
        assertTrue(dao.load().isEmpty());
    }
}
