/*
 * Holds private string constants for map tracking. Some are lowercase labels such as "gps", "clic"
 * and two layer names. The others are upper-case event names that all start with SI_EVENT_GPS_.
 */
package fr.galrotec.library.map.tracker;

import org.jetbrains.annotations.NotNull;

public final class MapTrackerKt {
    @NotNull
    private static final String GPS_VALUE = "gps";
    @NotNull
    private static final String CLIC_ACTION = "clic";
    @NotNull
    private static final String LAYER_ZONE_RESTRICTION = "layer_zone_restriction";
    /**
     * Holds the same text as CLIC_ACTION, "clic". The two are separate constants, so changing one
     * leaves the other as it is.
     */
    @NotNull
    private static final String CLICK_SOURCE = "clic";
    @NotNull
    private static final String LAYER_SITE_JO = "layer_site_jo";
    @NotNull
    private static final String EVENT_GPS_CTA_GO = "SI_EVENT_GPS_CTA_GO";
    @NotNull
    private static final String EVENT_GPS_EXIT_NAVIGATION = "SI_EVENT_GPS_EXIT_NAVIGATION";
    @NotNull
    private static final String EVENT_GPS_PARAMETERS = "SI_EVENT_GPS_PARAMETERS";
    @NotNull
    private static final String EVENT_GPS_PARAMETERS_TOGGLE = "SI_EVENT_GPS_PARAMETERS_TOGGLE";
}
