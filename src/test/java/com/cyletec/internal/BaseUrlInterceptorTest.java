/*
 * Checks how the interceptor rewrites the base of a request URL and how it behaves inside an
 * OkHttp client. replaceBaseUrl is called directly on a shared instance whose collaborators all
 * return nothing. The recovery test builds a second instance whose resolver points at a local mock
 * server. That server answers 502 and then 200, and the call still ends with the 200, so the
 * interceptor sends the request a second time after the failure.
 */
package com.cyletec.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * How every SDK call is routed: the resolved base URL gives scheme, host and base path, the
 * request keeps its own path, query and fragment.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BaseUrlInterceptorTest {

    /**
     * Seven collaborators, all empty, null or completing at once, so only the URL rewrite itself
     * is exercised.
     */
    private final BaseUrlInterceptor interceptor = new BaseUrlInterceptor(
            host -> Maybe.empty(),
            Completable::complete,
            Maybe::empty,
            null,
            () -> null,
            Flowable::empty,
            Flowable::empty);

    @Test
    public void requestPathAndQueryGoUnderTheResolvedBasePath() {
        // The placeholder host is replaced. The base path /v1 comes first, followed by the
        // request's /users/1, its query and its fragment.
        HttpUrl url = interceptor.replaceBaseUrl(
                HttpUrl.get("https://placeholder.invalid/users/1?full=true#top"),
                "https://eu.vendor.example/v1");
        assertEquals("https://eu.vendor.example/v1/users/1?full=true#top", url.toString());
    }

    @Test
    public void rootRequestKeepsTheBasePathOnly() {
        // A request for the root adds nothing after the base, so no trailing slash follows /v1.
        HttpUrl url = interceptor.replaceBaseUrl(
                HttpUrl.get("https://placeholder.invalid/"), "https://eu.vendor.example/v1");
        assertEquals("https://eu.vendor.example/v1", url.toString());
    }

    @Test
    public void badGatewayIsRecoveredByTheCallAfterTheRefresh() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            // Responses are served in queue order, so the first attempt gets the 502 and only a
            // second request can see the 200.
            server.enqueue(new MockResponse().setResponseCode(502).setBody("bad gateway"));
            server.enqueue(new MockResponse().setResponseCode(200).setBody("ok"));
            server.start();
            SessionInfo app = new SessionInfo() {
                @Override public String getAppLabel() { return "app"; }
                @Override public String getVersionName() { return "1.0"; }
                @Override public long getVersionCode() { return 1; }
                @Override public String getPackageName() { return "com.example.app"; }
            };
            BaseUrlInterceptor recovering = new BaseUrlInterceptor(
                    host -> Maybe.just(server.url("/").toString()),
                    Completable::complete,
                    Maybe::empty,
                    app,
                    () -> () -> Single.just("device"),
                    Flowable::empty,
                    Flowable::empty);
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(recovering).build();
            try (Response response = client.newCall(
                    new Request.Builder().url("https://placeholder.invalid/users").build()).execute()) {
                assertEquals(200, response.code());
                // A body of ok confirms that the response handed back is the one from the second
                // request, not the 502.
                assertEquals("ok", response.body().string());
            }
        }
    }

    @Test
    public void missingOrCorruptBaseUrlIsRejected() {
        HttpUrl original = HttpUrl.get("https://placeholder.invalid/users");
        // Both a null base and text that does not parse as a URL throw IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> interceptor.replaceBaseUrl(original, null));
        assertThrows(IllegalArgumentException.class, () -> interceptor.replaceBaseUrl(original, "not a url"));
    }
}
