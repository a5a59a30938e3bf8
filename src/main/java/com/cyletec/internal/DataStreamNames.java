/*
 * String constants naming the data streams; each value is a fixed camelCase literal, so code
 * comparing or storing stream names should use these fields rather than repeating the strings.
 */
package com.cyletec.internal;

/**
 * The names of the various data streams.
 */
public final class DataStreamNames {
    public static final String ACTIVITY = "activity";
    public static final String APP_TERMINATIONS = "appTerminations";
    public static final String BATTERY = "battery";
    public static final String BEACON_RANGING_EVENTS = "beaconRangingEvents";
    public static final String BEACON_VISITS = "beaconVisits";
    public static final String LOCATIONS = "locations";
    public static final String MOTION = "motion";
    public static final String NETWORK = "network";
    public static final String PEDOMETER = "pedometer";
    public static final String PRESSURE = "pressure";
    public static final String REGION_EVENTS = "regionEvents";
    public static final String SIGNIFICANT_MOTION = "significantMotion";
    public static final String STEPS = "steps";
    public static final String VISITS = "visits";
    public static final String WALKING = "walking";


    /**
     * The private constructor keeps the class from being instantiated, so it only serves its
     * static constants.
     */
    private DataStreamNames() {
    }
}
