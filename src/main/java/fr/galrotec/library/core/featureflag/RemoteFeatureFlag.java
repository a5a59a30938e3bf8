/*
 * Defines feature flags meant to be controlled remotely as enum constants carrying a key, title,
 * description and default state, read back through the FeatureFlag getters. Both constants default
 * to false, so each feature stays hidden until another value overrides the default.
 */
package fr.galrotec.library.core.featureflag;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * A collection of remotely controlled feature flags.
 */
public enum RemoteFeatureFlag implements FeatureFlag {
    /**
     * The key string differs from the constant name; getKey returns the key, so renaming the
     * constant leaves the key unchanged.
     */
    SMART_ALERT("remote.feature.cyletec",
            "Smart Alert & Reward Axon Vibe features",
            "Toggle show/hide Smart Alert & Reward Axon Vibe features",
            false),
    NL_PLUS("remote.feature.nl_plus",
            "Navigo Liberté plus subscription",
            "Toggle show/hide Navigo liberté plus subscription",
            false);

    /**
     * Cached at class initialization in declaration order and returned unchanged by getEntries.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    private final String key;

    private final CharSequence title;

    private final CharSequence description;

    private final boolean defaultValue;

    RemoteFeatureFlag(String key, CharSequence title, CharSequence description, boolean defaultValue) {
        this.key = key;
        this.title = title;
        this.description = description;
        this.defaultValue = defaultValue;
    }

    @NotNull
    public static EnumEntries<RemoteFeatureFlag> getEntries() {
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
