package fr.galrotec.domain.autocomplete.models;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * Enumeration representing the origin of the autocompletion request.
 */
public enum AutocompletionOrigin {
    AROUND_ME_SEARCH,
    /** Origin when editing a bookmark. */
    BOOKMARK_EDIT,
    SCHEDULES;

    /**
     * Entries are captured once from values(), so getEntries avoids copying a fresh array on every
     * call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<AutocompletionOrigin> getEntries() {
        return $ENTRIES;
    }
}
