/*
 * Enumerates remote configuration entries, each a key plus an untyped default.
 */
package fr.galrotec.library.core.featureflag;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum RemoteFeatureConfig implements RemoteConfig {

    MAX_SCHEDULE_DELAY_IN_DAYS("remote.config.max_schedule_delay_in_days", 30),
    MAX_INTERSTITIAL_AD_LOADING_DELAY_IN_MILLIS("remote.config.max_interstitial_ad_loading_delay_in_millis",
            5000),
    /**
     * The default "{}" is an empty JSON object as text, not a parsed object.
     */
    RI_EDITORIAL_CONFIG("remote.config.ri_editorial_config",
            "{}"),
    SMART_ALERT_TERMS_CONFIG("remote.config.terms_and_conditions_config",
            "{}");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    private final String key;

    /**
     * Holds an Integer for the numeric entries and a String for the others, so callers must cast
     * to the type each constant was built with.
     */
    private final Object defaultValue;

    RemoteFeatureConfig(String key, Object defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    @NotNull
    public static EnumEntries<RemoteFeatureConfig> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    @Override
    public String getKey() {
        return key;
    }

    @NotNull
    @Override
    public Object getDefaultValue() {
        return defaultValue;
    }
}
