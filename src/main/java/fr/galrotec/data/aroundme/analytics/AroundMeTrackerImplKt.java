/*
 * Holds private string constants for around-me analytics: a screen label and a source label that
 * share one value, two type tags, two event names, a POI id key, a POI type key and a click
 * action.
 */
package fr.galrotec.data.aroundme.analytics;

public final class AroundMeTrackerImplKt {
    private static final String aroundMeScreen = "autourdemoi";
    private static final String aroundMeSource = "autourdemoi";
    private static final String poiType = "poi";
    private static final String velibType = "velib";
    private static final String phoneEventName = "SPD_GEOENTITY_PHONE";
    private static final String gotoEventName = "SPD_GEOENTITY_GOTO";
    private static final String poiIdKey = "poiId";
    private static final String poiTypeEventKey = "SI_EVENT_AROUND_ME_POI_TYPE";
    private static final String clickAction = "clic";
}
