/*
 * Lists technical feature flags as enum constants, each pairing a lookup key with a display title,
 * a description and a default state returned through the FeatureFlag getters. Two constants,
 * HIDE_APP_ONBOARDING and NLP_MOCK, default to true; the rest default to false.
 */
package fr.galrotec.library.core.featureflag;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * A collection of client feature flags regarding only technical aspects
 */
public enum InternalFeatureFlag implements FeatureFlag {
    ADDITIONAL_MAP_ACTIONS("internal.additional_map_actions",
            "Map actions",
            "Enable additional map actions: set zoom level button",
            false),
    /**
     * Unlike every other key in this enum, this one lacks the internal. prefix, so any lookup or
     * filter relying on that prefix must treat it separately.
     */
    MICROMOBILITY_MOCK("micromobility.mock",
            "Use mock for micromobility ride",
            "Toggle to use the mock provider instead the remote data provider from bff",
            false),
    /**
     * Defaults to true, so the onboarding screen is hidden unless the flag is turned off.
     */
    HIDE_APP_ONBOARDING("internal.hide_app_onboarding",
            "Hide Application onboarding",
            "Hide the onboarding screen when the application is started for the first time",
            true),
    DISABLE_REMOTE_CONFIG_BFF_FETCH("internal.disable_remoteconfig_bff_fetch",
            "Disable Remote Config BFF fetching",
            "Don't fetch remote configs from BFF. You can still change them locally.",
            false),
    NLP_MOCK("internal.nlp_mock",
            "Activate NLP mock to skip some steps",
            "Used to skip step we can't do without IDFM access",
            true),

    /**
     * Its description names the screens whose redirection URLs it changes; keep it in step if
     * those are renamed.
     */
    GOOGLE_PAY_TEST("internal.google_pay_test",
        "Activate to use google pay in msp payment",
        "It will change the redirections URL parsed in ConfirmationPayment fragment and PaymentReceiverActivity",
        false);

    /**
     * Cached once at class initialization in declaration order; getEntries returns this same list
     * on every call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    private final String key;


    private final CharSequence title;

    private final CharSequence description;

    private final boolean defaultValue;

    InternalFeatureFlag(String key, CharSequence title, CharSequence description, boolean defaultValue){
        this.key = key;
        this.title = title;
        this.description  = description;
        this.defaultValue  = defaultValue;
    }

    @NotNull
    public static EnumEntries<InternalFeatureFlag> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    @Override
    public String getKey() {
        return key;
    }

    @NotNull
    @Override
    public CharSequence getTitle() {
        return title;
    }

    @NotNull
    @Override
    public CharSequence getDescription() {
        return description;
    }

    @Override
    public boolean getDefaultValue() {
        return defaultValue;
    }
}
