/*
 * Checks a CallFactoryRegistry against a local MockWebServer. Each test builds an ApiHttpClient
 * over a plain OkHttpClient and registers it under the tag "api". One test then toggles the
 * registry's suspended state and reads the "x-debug" header that the server received. The other
 * registers the same tag a second time. The server starts before each test and shuts down after
 * it, so queued responses and recorded requests never carry over from one test to the next.
 */
package com.cyletec.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The SDK's HTTP clients as the registry holds them: the suspended state switches the debug
 * header on every registered client, and a tag is taken once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CallFactoryRegistryTest {

    private final MockWebServer server = new MockWebServer();
    private final CallFactoryRegistry registry = new CallFactoryRegistry();

    @Before
    public void setUp() throws Exception {
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Sends one GET for /v1/config through the given client and returns the x-debug header as the
     * server recorded it, or null when the request had none. The response is enqueued before the
     * call because MockWebServer answers from its queue, and takeRequest then reads the request
     * that was just served.
     */
    private String debugHeaderOfACall(final ApiHttpClient client) throws Exception {
        server.enqueue(new MockResponse().setBody("ok"));
        try (Response response = client.newCall(new Request.Builder().url(server.url("/v1/config")).build()).execute()) {
            assertEquals(200, response.code());
        }
        return server.takeRequest().getHeader("x-debug");
    }

    @Test
    public void suspendedStateAddsTheDebugHeaderToRegisteredClients() throws Exception {
        final ApiHttpClient client = new ApiHttpClient.ApiClientBuilder(new OkHttpClient()).build2();
        registry.register("api", client);
        assertNull(debugHeaderOfACall(client));

        // blockingAwait waits for the state change to finish, so the next call already carries the
        // header.
        registry.suspendAsync(true).blockingAwait();
        assertEquals("true", debugHeaderOfACall(client));

        registry.suspendAsync(false).blockingAwait();
        assertNull(debugHeaderOfACall(client));
    }

    @Test
    public void aTagIsRegisteredOnce() {
        final ApiHttpClient client = new ApiHttpClient.ApiClientBuilder(new OkHttpClient()).build2();
        registry.register("api", client);

        // The second registration of "api" throws, and the get that follows shows that the first
        // client is still the one held.
        assertThrows(IllegalStateException.class, () -> registry.register("api", client));
        assertEquals(client, registry.get("api"));
    }
}
