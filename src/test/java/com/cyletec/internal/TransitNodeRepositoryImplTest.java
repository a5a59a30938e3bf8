/*
 * Checks TransitNodeRepositoryImpl.findNeighbors with all four collaborators built as proxies that
 * dispatch on the method name. getTransitNodes records its first argument and returns no nodes,
 * existsRegion reports no stored region, getByIds returns nothing, and every other method
 * completes. A node tagged with a six-character geohash must lead to exactly one fetch, for that
 * tag's first four characters, and to an empty set of neighbors.
 */
package com.cyletec.internal;

import static org.junit.Assert.assertEquals;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.lang.reflect.Proxy;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/**
 * The transit node regions: a node's geohash tags are refreshed region by region, each region
 * being the tag's first four characters.
 */
public class TransitNodeRepositoryImplTest {

    /**
     * Shared by every fake, so it records calls made through any collaborator.
     */
    private final List<String> fetched = new ArrayList<>();

    @Test
    public void aLongerGeohashTagFetchesItsFourCharacterRegion() {
        // The node's own geohash is u09t; its one tag is the longer u09wh7.
        final TransitNode node = new TransitNode.TransitNodeBuilder("stop-1", "u09t")
                .addTags(Collections.singleton("u09wh7"))
                .build();

        repository().findNeighbors(node).test().assertValue(Collections.emptySet());

        // u09wh7 is cut to u09w, and only that region is fetched; the node's own u09t is not asked
        // for.
        assertEquals(Collections.singletonList("u09w"), fetched);
    }

    private TransitNodeRepositoryImpl repository() {
        return new TransitNodeRepositoryImpl(fake(SensorApi.class), fake(TransitNodeDao.class),
                fake(TransitRegionDao.class), fake(PresenceStore.class), () -> Instant.EPOCH);
    }

    /** The service records each asked geohash and knows no nodes; no region is stored yet. */
    private <T> T fake(final Class<T> type) {
        return type.cast(Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{type},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getTransitNodes":
                            fetched.add((String) args[0]);
                            return Single.just(new ResponsePayload(Collections.emptyList()));
                        case "existsRegion":
                            return Single.just(false);
                        case "getByIds":
                            return Single.just(Collections.emptyList());
                        default:
                            // Every other method gets a completed Completable.
                            return Completable.complete();
                    }
                }));
    }
}
