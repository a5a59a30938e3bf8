/*
 * Holds fixed string keys used as tracking labels for an address, a docking station and a station
 * point of interest.
 */
package fr.galrotec.domain.aroundme.analytics;

import org.jetbrains.annotations.NotNull;

public final class AroundMeTrackerKt {

    @NotNull
    public static final String TRACKING_RI_ADDRESS = "ri_poi_adresse";

    @NotNull
    public static final String TRACKING_RI_DOCKING_STATION = "ri_poi_velib";

    @NotNull
    public static final String TRACKING_RI_STATION = "ri_poi_station";
}
