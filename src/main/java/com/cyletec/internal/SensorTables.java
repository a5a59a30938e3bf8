/*
 * Holds string identifiers, one for each kind of recorded sensor data, such as locations, beacon
 * and region events, motion, steps, network and battery states. The class has only static
 * constants and cannot be instantiated.
 */
package com.cyletec.internal;

import org.jetbrains.annotations.VisibleForTesting;

@VisibleForTesting
public final class SensorTables {

    /**
     * These are compile-time constants, so other classes inline the value; changing one means
     * recompiling every class that uses it.
     */
    public static final String LOCATIONS = "locations";
    public static final String BEACON_VISITS = "beaconVisits";
    public static final String BEACON_RANGING_EVENTS = "beaconRangingEvents";
    public static final String REGION_EVENTS = "regionEvents";
    public static final String MOTIONS = "motions";
    public static final String WALKING_EVENTS = "walkingEvents";
    public static final String SIGNIFICANT_MOTIONS = "significantMotions";
    public static final String VISITS = "visits";
    public static final String ACTIVITIES = "activities";
    public static final String STEPS = "steps";
    public static final String PEDOMETERS = "pedometers";
    public static final String APP_TERMINATIONS = "appTerminations";
    public static final String NETWORK_STATES = "networkStates";
    public static final String BATTERY_STATES = "batteryStates";
    public static final String BATTERY_LEVELS = "batteryLevels";
    public static final String PRESSURES = "pressures";
    public static final String SENSING_STATES = "sensingStates";

    private SensorTables() {
        // Avoid instantiation.
    }
}
