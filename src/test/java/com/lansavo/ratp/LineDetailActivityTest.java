/*
 * Opens LineDetailActivity for one line with the DisplayAlerts extra and checks two of its tabs.
 * The first test stores a traffic situation in the application before the activity starts and
 * reads the texts of the events list's first row. The second starts a MockWebServer on the port of
 * the backend.url system property, records the paths of requests under /api.twitter.com/ and waits
 * until the activity has asked for a tweet search. The server is shut down in a finally block, so
 * a failing assertion does not leave the port bound for later tests.
 */
package com.lansavo.ratp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lansavo.ratp.bo.Line;
import com.lansavo.ratp.data.DatabaseManager;

import com.lansavo.ratp.bo.TrafficSituationResultat;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Traffic detail: a line of the traffic list opens its detail, whose traffic tab lists the line's events. */
@RunWith(OlderAppTestRunner.class)
public class LineDetailActivityTest {

    @Test
    public void aMetroLinesTrafficTabShowsItsDisruption() throws Exception {
        // the traffic situation as the traffic job reads it (Jackson, unknown fields ignored) and keeps it in the application
        ObjectMapper mapper = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        // Its validity window covers the present and its incident is tied to id 104, the same id
        // used to load the line below.
        RatpApplication.getInstance().setTrafficEvents(mapper.readValue("{\"events\": [{\"eventId\": 1, \"typeName\": \"Perturbation\","
                + " \"startDate\": \"2020-01-01T00:00:00+00:00\", \"endDate\": \"2099-12-31T23:59:00+00:00\", \"incidents\":"
                + " [{\"incidentId\": 1, \"description\": \"Trafic ralenti entre Les Halles Centre et Montparnasse Sud.\","
                + " \"lines\": [{\"id\": 104, \"incidentSeverity\": \"medium\"}]}]}]}", TrafficSituationResultat.class));
        Context app = RuntimeEnvironment.getApplication();
        Line line = DatabaseManager.getInstance(app).getLineById(104);

        LineDetailActivity detail = Robolectric.buildActivity(LineDetailActivity.class,
                new Intent(app, LineDetailActivity.class).putExtra("LineArgument", line).putExtra("DisplayAlerts", true)).setup().visible().get();
        // Lets posted work run, so the events adapter is filled before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        ListView events = detail.findViewById(R.id.events);
        // Only row 0 is read; texts flattens it into its TextView strings.
        List<String> shown = texts(events.getAdapter().getView(0, null, events));
        assertTrue(shown.toString(), shown.contains("Perturbation")
                && shown.contains("Trafic ralenti entre Les Halles Centre et Montparnasse Sud."));
    }

    @Test
    public void aLinesTwitterTabAsksTheServersForItsAccountsTweets() throws Exception {
        // Written from MockWebServer's dispatch thread and read from the test thread, hence a
        // copy-on-write list.
        List<String> asked = new CopyOnWriteArrayList<>();
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Only paths under /api.twitter.com/ are recorded and answered with an empty
                // statuses list; anything else gets 404.
                if (!request.getPath().startsWith("/api.twitter.com/")) return new MockResponse().setResponseCode(404);
                asked.add(request.getPath());
                return new MockResponse().setBody("{\"statuses\": []}");
            }
        });
        // The port comes from backend.url, so requests the app builds on that URL reach this
        // server; without the property URI.create(null) throws NullPointerException.
        server.start(URI.create(System.getProperty("backend.url")).getPort());
        try {
            Context app = RuntimeEnvironment.getApplication();
            Line line = DatabaseManager.getInstance(app).getLineById(104);
            // an alert's notification opens the line on its traffic page, beside which the pager makes the Twitter tab
            Robolectric.buildActivity(LineDetailActivity.class,
                    new Intent(app, LineDetailActivity.class).putExtra("LineArgument", line).putExtra("DisplayAlerts", true)).setup().visible();
            // idleFor moves the main looper's clock 100 ms each round, so delayed posts run too;
            // up to 100 rounds.
            for (int i = 0; i < 100 && asked.isEmpty(); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
            }
            // The first recorded path must be a search whose query starts with from:,
            // percent-encoded as from%3A.
            assertTrue(asked.toString(), !asked.isEmpty() && asked.get(0).startsWith("/api.twitter.com/1.1/search/tweets.json?q=from%3A"));
        } finally {
            // Runs even when the assertion fails, freeing the port.
            server.shutdown();
        }
    }

    /**
     * Collects the trimmed text of every TextView in a view tree, depth first, a parent before its
     * children.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) out.add(((TextView) view).getText().toString().trim());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }
}
