package com.cyletec.internal;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.rxjava3.core.Single;
import org.junit.Test;
import retrofit2.Response;

/**
 * How the server config is loaded: a missing config is fetched, and a failed fetch is tried once more.
 */
public class ConfigCacheTest {

    @Test
    public void aFailedConfigFetchIsRequestedOnceMore() {
        final ServerConfig config = new ServerConfig("client", null, null);
        final AtomicInteger requests = new AtomicInteger();
        final ConfigApi api = (apiKey, eTag) -> requests.incrementAndGet() == 1
                ? Single.error(new IOException("offline"))
                : Single.just(Response.success(config));

        new ConfigCache(api, "key", new MemoryCache<ConfigResponse>()).getState()
                .test().awaitDone(5, TimeUnit.SECONDS).assertValue(config);
        assertEquals(2, requests.get());
    }
}
