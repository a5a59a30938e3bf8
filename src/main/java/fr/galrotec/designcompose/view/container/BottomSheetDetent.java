/*
 * Declares four ordered detent constants and exposes them through an EnumEntries list built once
 * from values() when the enum is initialised.
 */
package fr.galrotec.designcompose.view.container;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum BottomSheetDetent {
    Collapsed, MinimumPeek, PartialPeek, FullyExpanded;

    private static final EnumEntries<BottomSheetDetent> entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<BottomSheetDetent> getEntries() {
        return entries;
    }
}
