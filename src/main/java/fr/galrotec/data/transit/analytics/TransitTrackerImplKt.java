/*
 * Keeps the event names and parameter keys that transit analytics calls use as string constants.
 * Every constant is private, so only code in this class can read them.
 */
package fr.galrotec.data.transit.analytics;

/**
 * Analytics event names and parameter keys used by the transit tracker.
 */
public final class TransitTrackerImplKt {

@org.jetbrains.annotations.NotNull()
private static final java.lang.String TRACK_EVENT_STARRED_ACTION = "ajout_favori";

@org.jetbrains.annotations.NotNull()
private static final java.lang.String TRACK_EVENT_DATE_PICKER = "date_picker";

@org.jetbrains.annotations.NotNull()
private static final java.lang.String TRACK_EVENT_NEXT_PAGE = "departs_jour_suivant";

@org.jetbrains.annotations.NotNull()
private static final java.lang.String TRACK_PREVIEW_EVENT_NAME = "horaires_fiche_quai";

/**
 * Holds the same text as TRACK_PREVIEW_EVENT_NAME followed by a trailing underscore. The two are
 * kept as separate constants.
 */
@org.jetbrains.annotations.NotNull()
private static final java.lang.String TRACK_PREVIEW_EVENT_PREFIX = "horaires_fiche_quai_";

/**
 * Holds the same value as TRACK_SCHEDULE_NAME. Because they are separate constants, editing one
 * does not change the other.
 */
@org.jetbrains.annotations.NotNull()
private static final java.lang.String TRACK_EVENT_CATEGORY_NAME = "horaires";

@org.jetbrains.annotations.NotNull()
private static final java.lang.String TRACK_SCHEDULE_NAME = "horaires";

/**
 * These two keys are named for Firebase Analytics parameters, unlike the generic PARAM_ keys
 * below.
 */
@org.jetbrains.annotations.NotNull()
private static final java.lang.String FIREBASE_ANALYTICS_PARAM_SAVED_FAVORITE = "saved_favorite";

@org.jetbrains.annotations.NotNull()
private static final java.lang.String FIREBASE_ANALYTICS_PARAM_CHECKED_SCHEDULE = "checked_schedule";

/**
 * Parameter keys for the line, mode, station and direction values attached to an event.
 */
@org.jetbrains.annotations.NotNull()
private static final java.lang.String PARAM_LINE = "line";

@org.jetbrains.annotations.NotNull()
private static final java.lang.String PARAM_MODE = "mode";

@org.jetbrains.annotations.NotNull()
private static final java.lang.String PARAM_STATION = "station";

@org.jetbrains.annotations.NotNull()
private static final java.lang.String PARAM_DIRECTION = "direction";
}
