/*
 * Three top-bar events (close, back or both), with an entries list built once from values() and
 * returned unchanged by getEntries().
 */
package fr.galrotec.library.navigation.compose;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum TopBarEvent {
    CLOSE,
    BACK,
    BOTH;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<TopBarEvent> getEntries() {
        return $ENTRIES;
    }

}
