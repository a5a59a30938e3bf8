/*
 * Gathers geographic constants: coordinate limits, an Earth radius in meters, fixed city positions
 * and a France bounding area. Cities are private and read through getters on the singleton
 * INSTANCE, while FRANCE is a plain static field.
 */
package com.calvevel.common.model;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;

public final class GeoConstants {
    /**
     * Valid latitude spans -90 to 90 degrees and longitude -180 to 180, the usual WGS84-style
     * degree ranges.
     */
    public static final double MAX_LATITUDE = 90.0;
    public static final double MIN_LATITUDE = -90.0;
    public static final double MAX_LONGITUDE = 180.0;
    public static final double MIN_LONGITUDE = -180.0;
    /**
     * Earth radius in whole meters as an int; callers doing distance math should widen to double
     * before multiplying to avoid int overflow.
     */
    public static final int RADIUS_EARTH_METERS = 6378140;
    @NotNull
    public static final GeoConstants INSTANCE = new GeoConstants();
    /**
     * City positions are given as latitude then longitude in degrees, for example Paris at 48.85
     * north and 2.35 east.
     */
    @NotNull
    private static final LatLng BORDEAUX = new LatLng(44.81832, -0.563388);
    @NotNull
    private static final LatLng BREST = new LatLng(48.379461, -4.474521);
    @NotNull
    private static final LatLng LILLE = new LatLng(50.640266, 3.0621);
    @NotNull
    private static final LatLng LYON = new LatLng(45.776568, 4.863858);
    @NotNull
    private static final LatLng MARSEILLE = new LatLng(43.2948, 5.370799);
    @NotNull
    private static final LatLng PARIS = new LatLng(48.85, 2.35);
    @NotNull
    private static final LatLng POITIERS = new LatLng(46.578744, 0.338475);
    @NotNull
    private static final LatLng STRASBOURG = new LatLng(48.568831, 7.764249);
    /**
     * Built from two corner points, a southwest one near 43.06, -5.92 and a northeast one near
     * 49.87, 9.77; JvmField makes it a direct static field with no getter.
     */
    @JvmField
    @NotNull
    public static final GeoBounds FRANCE = new GeoBounds.Builder()
            .addPoint(43.057105, -5.922848)
            .addPoint(49.873012, 9.767045)
            .build();

    private GeoConstants() {
    }

    /**
     * City getters are instance methods, so Java callers go through GeoConstants.INSTANCE.
     */
    @NotNull
    public final LatLng getBORDEAUX() {
        return BORDEAUX;
    }

    @NotNull
    public final LatLng getBREST() {
        return BREST;
    }

    @NotNull
    public final LatLng getLILLE() {
        return LILLE;
    }

    @NotNull
    public final LatLng getLYON() {
        return LYON;
    }

    @NotNull
    public final LatLng getMARSEILLE() {
        return MARSEILLE;
    }

    @NotNull
    public final LatLng getPARIS() {
        return PARIS;
    }

    @NotNull
    public final LatLng getPOITIERS() {
        return POITIERS;
    }

    @NotNull
    public final LatLng getSTRASBOURG() {
        return STRASBOURG;
    }
}
