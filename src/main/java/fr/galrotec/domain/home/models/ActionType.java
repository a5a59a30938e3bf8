/*
 * Enumerates seven home card action kinds and exposes them as a Kotlin EnumEntries list that is
 * built once from values() and reused on each getEntries call.
 */
package fr.galrotec.domain.home.models;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ActionType {
    NAVIGATION,
    HIDE,
    HIDE_FOREVER,
    DEEPLINK,
    BROWSER,
    LINK,
    DO_NOT_SHOW;

    @NotNull
    private static final EnumEntries<ActionType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<ActionType> getEntries() {
        return $ENTRIES;
    }
}
