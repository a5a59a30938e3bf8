/*
 * Enumerates four home-banner redirection kinds and exposes them in declaration order as a Kotlin
 * EnumEntries list, built once when the class loads.
 */
package fr.galrotec.domain.homebanner.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings("SpellCheckingInspection")
public enum HomeBannerRedirection {
    BATCH,
    BROWSER,
    DEEP_LINK,
    WEB_VIEW;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<HomeBannerRedirection> getEntries() {
        return $ENTRIES;
    }
}
