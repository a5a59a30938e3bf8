/*
 * Runs the traffic job against a MockWebServer listening on the port given by the backend.url
 * system property, so the job's requests reach the mock. The server is started before each test
 * and shut down after it. One queued response carries three events built by the event helper.
 * After onHandleWork the test checks the request's path and command, the application's traffic
 * service state and the state stored for each line.
 */
package fr.bramero.mobile.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.lansavo.ratp.OlderAppTestRunner;
import com.lansavo.ratp.RatpApplication;
import com.lansavo.ratp.bo.LineState;
import com.lansavo.ratp.constants.TRAFFIC_STATE;

import java.net.URI;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** The traffic job: the apix traffic situation read into each line's state, which the traffic screens show. */
@RunWith(OlderAppTestRunner.class)
public class TrafficJobIntentServiceTest {

    private final MockWebServer server = new MockWebServer();

    @Before
    public void startBackend() throws Exception {
        // Only the port is taken from backend.url. The server listens there so that a request to
        // the configured backend reaches it.
        server.start(URI.create(System.getProperty("backend.url")).getPort());
    }

    @After
    public void stopBackend() throws Exception {
        server.shutdown();
    }

    @Test
    public void theTrafficSituationGivesEachLineItsState() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"events\": ["
                + event(1, "Perturbation", 101, "high", "2020-01-01T00:00:00+00:00") + ","
                + event(2, "Travaux", 104, "medium", "2020-01-01T00:00:00+00:00") + ","
                + event(3, "Travaux", 201, "low", "2090-01-01T00:00:00+00:00") + "]}"));

        TrafficJobIntentService job = Robolectric.buildService(TrafficJobIntentService.class).create().get();
        job.onHandleWork(new Intent());

        // takeRequest returns the request the job sent. onHandleWork has already returned, so the
        // request is recorded by now.
        RecordedRequest request = server.takeRequest();
        assertEquals("/apix.example/apixws/services", request.getRequestUrl().encodedPath());
        assertEquals("getTrafficSituation", request.getRequestUrl().queryParameter("cmd"));
        RatpApplication app = RatpApplication.getInstance();
        assertEquals(TrafficJobIntentService.TRAFFIC_SERVICE_STATE.OK, app.getTrafficServiceState());
        assertEquals(TRAFFIC_STATE.CRITICAL, app.getLineState(101).state);
        LineState works = app.getLineState(104);
        assertEquals(TRAFFIC_STATE.NORMAL, works.state);
        assertTrue(works.hasTravaux && works.hasActiveTravaux);
        assertFalse(app.getLineState(201).hasActiveTravaux);
        // A line named in no event is expected to be normal.
        assertEquals(TRAFFIC_STATE.NORMAL, app.getLineState(102).state);
    }

    private static String event(int id, String typeName, int line, String severity, String start) {
        // Each event has one incident with the event's own id, naming a single line. The end is
        // fixed far ahead, so only the start decides whether the event has begun.
        return "{\"eventId\": " + id + ", \"typeName\": \"" + typeName + "\", \"startDate\": \"" + start + "\","
                + " \"endDate\": \"2099-12-31T23:59:00+00:00\", \"incidents\": [{\"incidentId\": " + id + ", \"lines\":"
                + " [{\"id\": " + line + ", \"incidentSeverity\": \"" + severity + "\"}]}]}";
    }
}
