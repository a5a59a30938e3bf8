/*
 * Three display states for a bottom sheet, with a cached list of the entries.
 */
package fr.galrotec.library.core.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum BottomSheetState {
    COLLAPSED,
    EXPANDED,
    NORMAL;

    /**
     * Built once from values() at class load, so every getEntries call returns the same list
     * object, unlike values(), which copies its array on each call.
     */
    private static final EnumEntries<BottomSheetState> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<BottomSheetState> getEntries() {
        return $ENTRIES;
    }
}
