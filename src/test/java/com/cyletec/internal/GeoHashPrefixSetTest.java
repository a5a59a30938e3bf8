/*
 * Tests GeoHashPrefixSet in two ways. filterAt emits the given value when the coordinates' geohash
 * matches one of the prefixes and completes empty otherwise. matchesPrefix checks a hash string
 * directly. The coordinates used are fixed points in Paris and London.
 */
package com.cyletec.internal;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

/**
 * The geohash pre-filter the geofence jobs rest on: a location passes when its geohash starts with
 * one of the area's prefixes, and every location passes when no area is set.
 */
public class GeoHashPrefixSetTest {

    private static final double PARIS_LAT = 48.8566;
    private static final double PARIS_LON = 2.3522;
    private static final double LONDON_LAT = 51.5074;
    private static final double LONDON_LON = -0.1278;

    @Test
    public void locationsPassOnlyInsideTheAreaOfThePrefixes() {
        // The test relies on the Paris point hashing under one of these two prefixes and the
        // London point under neither.
        final GeoHashPrefixSet paris = new GeoHashPrefixSet(Arrays.asList("u09t", "u09w"));

        paris.filterAt("in", PARIS_LAT, PARIS_LON).test().assertValue("in");
        paris.filterAt("out", LONDON_LAT, LONDON_LON).test().assertNoValues().assertComplete();
    }

    @Test
    public void anEmptySetLetsEveryLocationPass() {
        new GeoHashPrefixSet(Collections.emptyList())
                .filterAt("anywhere", LONDON_LAT, LONDON_LON).test().assertValue("anywhere");
    }

    @Test
    public void matchingUsesTheClosestPrefixAtOrBelowTheHash() {
        // "u1xyz" starts with "u1"; "u2abc" and "gcpvj" start with neither prefix. An empty or
        // null hash returns false rather than throwing.
        final GeoHashPrefixSet set = new GeoHashPrefixSet(Arrays.asList("u0", "u1"));

        assertTrue(set.matchesPrefix("u1xyz"));
        assertFalse(set.matchesPrefix("u2abc"));
        assertFalse(set.matchesPrefix("gcpvj"));
        assertFalse(set.matchesPrefix(""));
        assertFalse(set.matchesPrefix(null));
    }

    @Test
    public void aShorterPrefixMatchesWhenALongerOneSortsBetweenItAndTheHash() {
        // In sort order "u0" < "u0a" < "u0bxyz", so the closest prefix at or below the hash is
        // "u0a", which does not match it. The shorter "u0" must still be found and matched.
        final GeoHashPrefixSet set = new GeoHashPrefixSet(Arrays.asList("u0", "u0a"));

        assertTrue(set.matchesPrefix("u0bxyz"));
    }
}
