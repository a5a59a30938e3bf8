/*
 * Drives CacheRevalidation.revalidateWith with hand-built Retrofit responses and two callbacks.
 * The saver receives the body, eTag and max-age, and the expiry handler receives only the max-age.
 * Both callbacks record their calls into a shared list, so each test can check which callback ran
 * and with what arguments. The max-age from Cache-Control arrives as a Duration.
 */
package com.cyletec.internal;

import static org.junit.Assert.assertEquals;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import io.reactivex.rxjava3.core.Completable;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.ResponseBody;
import org.junit.Test;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * How the syncs handle a cached server answer: a 2xx body is saved with its eTag and max-age, a 304
 * only renews the expiry, anything else fails.
 */
public class CacheRevalidationTest {

    /**
     * JUnit makes a new instance for each test method, so every test starts with an empty list.
     */
    private final List<String> calls = new ArrayList<>();

    private Completable revalidate(Response<String> response) {
        return CacheRevalidation.revalidateWith(response,
                (body, eTag, maxAge) -> Completable.fromAction(() -> calls.add("save " + body + " " + eTag + " " + maxAge)),
                maxAge -> Completable.fromAction(() -> calls.add("expired " + maxAge)));
    }

    /**
     * Retrofit's Response.error needs a raw OkHttp response to carry a non-2xx code such as 304
     * along with its headers.
     */
    private static okhttp3.Response raw(int code, Headers headers) {
        return new okhttp3.Response.Builder()
                .request(new Request.Builder().url("https://api.vendor.example/").build())
                .protocol(Protocol.HTTP_1_1)
                .code(code)
                .message("m")
                .headers(headers)
                .build();
    }

    @Test
    public void successSavesBodyWithETagAndMaxAge() {
        revalidate(Response.success("config", Headers.of("Cache-Control", "public, max-age=300", "eTag", "\"v2\"")))
                .blockingAwait();
        // The eTag keeps its quotes, and max-age=300 becomes a 300-second Duration.
        assertEquals(List.of("save config \"v2\" " + Duration.ofSeconds(300)), calls);
    }

    @Test
    public void notModifiedCallsExpiryHandlerOnly() {
        revalidate(Response.error(ResponseBody.create("", MediaType.get("text/plain")),
                raw(304, Headers.of("cache-control", "max-age=60")))).blockingAwait();
        assertEquals(List.of("expired " + Duration.ofSeconds(60)), calls);
    }

    @Test
    public void otherCodesFailWithHttpExceptionAndSaveNothing() {
        revalidate(Response.error(500, ResponseBody.create("", MediaType.get("text/plain"))))
                .test().assertError(HttpException.class);
        assertEquals(List.of(), calls);
    }

    @Test
    public void successWithoutBodyFails() {
        // A 2xx response with a null body fails with NoSuchElementException, so nothing is saved.
        revalidate(Response.success(null, Headers.of())).test().assertError(NoSuchElementException.class);
        assertEquals(List.of(), calls);
    }
}
