/*
 * Holds shared network constants: the client id key and parameter names, default bounds and
 * limits, error codes, string flags, one tag per fetch operation and the suggestion type names
 * paired with their id fields.
 */
package com.calvevel.services.utils;

import org.jetbrains.annotations.NotNull;

public final class NetworkConst {
    @NotNull
    public static final String CLIENT_ID_META_KEY = "com.calvevel.client_id";
    @NotNull
    public static final String CLIENT_ID_REQUEST_PARAM = "clientid";
    /**
     * This is a single comma-separated string of four decimals, not numbers, so any consumer must
     * split and parse it.
     */
    @NotNull
    public static final String DEFAULT_GEO_BOUNDS_FRANCE = "43.05711,-5.92285,49.87301,9.76705";
    public static final int DEFAULT_MAX_POIS = 30;
    /**
     * Both error codes are negative and differ from each other, so -1 and -2 can be told apart.
     */
    public static final int ERROR_CODE_DEFAULT = -1;
    public static final int ERROR_CODE_INTERRUPTED = -2;
    /**
     * The flags are the strings "0" and "1" (see TRUE below), not booleans.
     */
    @NotNull
    public static final String FALSE = "0";
    /**
     * Each FETCH_* value spells out its own constant name, so the tags stay distinct as long as
     * the names do.
     */
    @NotNull
    public static final String FETCH_ELEVATION = "FETCH_ELEVATION";
    @NotNull
    public static final String FETCH_EVENTS = "FETCH_EVENTS";
    @NotNull
    public static final String FETCH_HOTEL_ROOMS = "FETCH_HOTEL_ROOMS";
    @NotNull
    public static final String FETCH_INVENTORY = "FETCH_INVENTORY";
    @NotNull
    public static final String FETCH_LOCATION_BY_COORDINATES = "FETCH_LOCATION_BY_COORDINATES";
    @NotNull
    public static final String FETCH_LOCATION_BY_QUERY = "FETCH_LOCATION_BY_QUERY";
    @NotNull
    public static final String FETCH_MAP_STYLES = "FETCH_MAP_STYLES";
    @NotNull
    public static final String FETCH_MATCH_ACTIVITY = "FETCH_MATCH_ACTIVITY";
    @NotNull
    public static final String FETCH_MULTIPATH_ROUTE = "FETCH_MULTIPATH_ROUTE";
    @NotNull
    public static final String FETCH_MULTIPATH_TRANSPORT = "FETCH_MULTIPATH_TRANSPORT";
    @NotNull
    public static final String FETCH_PANORAMIC_PREVIEW = "FETCH_PANORAMIC_PREVIEW";
    @NotNull
    public static final String FETCH_POIS = "FETCH_POIS";
    @NotNull
    public static final String FETCH_POIS_ASSETS = "FETCH_POIS_ASSETS";
    @NotNull
    public static final String FETCH_POI_BY_JOURNEY = "FETCH_POI_BY_JOURNEY";
    @NotNull
    public static final String FETCH_POI_FROM_GEOENTITY = "FETCH_POI_FROM_GEOENTITY";
    @NotNull
    public static final String FETCH_POI_TAB = "FETCH_POI_TAB";
    @NotNull
    public static final String FETCH_ROADBOOK = "FETCH_ROADBOOK";
    @NotNull
    public static final String FETCH_RUBRIC_COLORS = "FETCH_RUBRIC_COLORS";
    @NotNull
    public static final String FETCH_SUGGESTIONS = "FETCH_SUGGESTIONS";
    @NotNull
    public static final String MID_REQUEST_PARAM = "mid";
    /**
     * Each SUGGEST_TYPE_* label is paired with a *_ID field name. ADDRESS, POI and RUBRIQUE all
     * map to "subtype", so that id alone cannot tell those three apart.
     */
    @NotNull
    public static final String SUGGEST_TYPE_ADDRESS = "Adresse";
    @NotNull
    public static final String SUGGEST_TYPE_ADDRESS_ID = "subtype";
    @NotNull
    public static final String SUGGEST_TYPE_ENSEIGNE = "Enseigne";
    @NotNull
    public static final String SUGGEST_TYPE_ENSEIGNE_ID = "storechain_id";
    @NotNull
    public static final String SUGGEST_TYPE_FAVORIS = "Favoris";
    /**
     * This equals SUGGEST_VIDE ("vide").
     */
    @NotNull
    public static final String SUGGEST_TYPE_FAVORIS_ID = "vide";
    @NotNull
    public static final String SUGGEST_TYPE_POI = "POI";
    @NotNull
    public static final String SUGGEST_TYPE_POI_ID = "subtype";
    @NotNull
    public static final String SUGGEST_TYPE_RUBRIQUE = "Rubrique";
    @NotNull
    public static final String SUGGEST_TYPE_RUBRIQUE_ID = "subtype";
    @NotNull
    public static final String SUGGEST_TYPE_UNKNOWN = "unknown";
    /**
     * This has the same value, "unknown", as SUGGEST_TYPE_UNKNOWN.
     */
    @NotNull
    public static final String SUGGEST_TYPE_UNKNOWN_ID = "unknown";
    @NotNull
    public static final String SUGGEST_VIDE = "vide";
    @NotNull
    public static final String TRUE = "1";
    /**
     * The constructor below is private, so this field is the only instance.
     */
    @NotNull
    public static final NetworkConst INSTANCE = new NetworkConst();

    private NetworkConst() {

    }
}
