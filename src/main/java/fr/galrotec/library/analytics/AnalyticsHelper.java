/*
 * Holds fixed strings for analytics tracking: parameter keys, and the values sent with them for
 * actions, bookmark types, ticket eligibility, screens, categories, features and labels. Nothing
 * here computes or changes state, so callers read the static fields directly.
 */
package fr.galrotec.library.analytics;

import org.jetbrains.annotations.NotNull;

/**
 * Shared analytics tracking keys and values.
 */
public final class AnalyticsHelper {

    /**
     * This is the only instance, because the constructor is private; the constants are static, so
     * it is not needed to read them.
     */
    public static final @NotNull AnalyticsHelper INSTANCE = new AnalyticsHelper();

    /* Analytics track parameters keys */
    public static final @NotNull String TRACK_PARAM_KEY_TICKETS_ELIGIBILITY = "cm_eligibility";
    /**
     * Keys name a tracked parameter; the groups below hold values for parameters.
     */
    public static final @NotNull String TRACK_PARAM_KEY_ROUTE_ACCESSIBILITY = "pmr";

    /* Analytics track action values */
    public static final @NotNull String TRACK_VALUE_ACTION_BOOKMARK = "favoris";
    public static final @NotNull String TRACK_VALUE_ACTION_CRISIS_CLOSE = "fermer";
    public static final @NotNull String TRACK_VALUE_ACTION_CRISIS_NAVIGATE_URL = "navigate_to_url";
    public static final @NotNull String TRACK_VALUE_ACTION_CRISIS_SEE_ALL = "vu_calque";

    /* Analytics track bookmark type values */
    public static final @NotNull String TRACK_VALUE_BOOKMARK_TYPE_HOME = "maison";
    public static final @NotNull String TRACK_VALUE_BOOKMARK_TYPE_WORK = "travail";
    public static final @NotNull String TRACK_VALUE_BOOKMARK_TYPE_OTHER = "autre";

    /* Analytics track tickets eligibility values */
    public static final @NotNull String TRACK_VALUE_CARD = "pass";
    public static final @NotNull String TRACK_VALUE_CARD_PHONE = "pass_and_phone";
    public static final @NotNull String TRACK_VALUE_PHONE = "phone";
    public static final @NotNull String TRACK_VALUE_NOT_COMPATIBLE = "not_compatible";

    /* Analytics track screen name values */
    public static final @NotNull String TRACK_VALUE_SCREEN_HOME = "homepage";
    /**
     * Same string as TRACK_VALUE_SCREEN_HOME and TRACK_VALUE_FEATURE_HOME, so events built from
     * any of the three carry an identical value and cannot be told apart by it.
     */
    public static final @NotNull String TRACK_VALUE_SCREEN_HOME_PAGE = "homepage";
    public static final @NotNull String TRACK_VALUE_SCREEN_NEXT_STOPS = "prochains_departs";
    public static final @NotNull String TRACK_VALUE_SCREEN_CONFIDENTIALITY = "rgpd";

    /* Analytics track category values */
    public static final @NotNull String TRACK_VALUE_CATEGORY_HOME = "home";
    public static final @NotNull String TRACK_VALUE_CATEGORY_HOME_CARD = "card_home";
    public static final @NotNull String TRACK_VALUE_CATEGORY_CRISIS = "calque_crise";

    /* Analytics track feature values */
    public static final @NotNull String TRACK_VALUE_FEATURE_BOOKMARK_STATIONS = "stations";
    public static final @NotNull String TRACK_VALUE_FEATURE_HOME = "homepage";
    public static final @NotNull String TRACK_VALUE_FEATURE_SEARCH = "recherche_itineraires";
    public static final @NotNull String TRACK_VALUE_FEATURE_MENU = "menu";

    /* Analytics track label values */
    public static final @NotNull String TRACK_VALUE_LABEL_OPEN = "open";
    /**
     * Same string as TRACK_VALUE_SCREEN_NEXT_STOPS; editing one does not change the other.
     */
    public static final @NotNull String TRACK_VALUE_LABEL_NEXT_STOPS = "prochains_departs";
    public static final @NotNull String TRACK_VALUE_LABEL_CLIC = "clic";
    public static final @NotNull String TRACK_VALUE_LABEL_SCROLL = "scroll";

    /**
     * Stands outside the grouped sections.
     */
    public static final @NotNull String SCHEDULES_ACCOUNT_MIGRATION = "horaires_account_migration";

    /**
     * Private, so no code outside this class can create another instance.
     */
    private AnalyticsHelper() {
    }

}
