package com.cyletec.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;
import okhttp3.HttpUrl;
import org.junit.Test;

/**
 * How every SDK call is routed: the resolved base URL gives scheme, host and base path, the
 * request keeps its own path, query and fragment.
 */
public class BaseUrlInterceptorTest {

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
        HttpUrl url = interceptor.replaceBaseUrl(
                HttpUrl.get("https://placeholder.invalid/users/1?full=true#top"),
                "https://eu.vendor.example/v1");
        assertEquals("https://eu.vendor.example/v1/users/1?full=true#top", url.toString());
    }

    @Test
    public void rootRequestKeepsTheBasePathOnly() {
        HttpUrl url = interceptor.replaceBaseUrl(
                HttpUrl.get("https://placeholder.invalid/"), "https://eu.vendor.example/v1");
        assertEquals("https://eu.vendor.example/v1", url.toString());
    }

    @Test
    public void missingOrCorruptBaseUrlIsRejected() {
        HttpUrl original = HttpUrl.get("https://placeholder.invalid/users");
        assertThrows(IllegalArgumentException.class, () -> interceptor.replaceBaseUrl(original, null));
        assertThrows(IllegalArgumentException.class, () -> interceptor.replaceBaseUrl(original, "not a url"));
    }
}
