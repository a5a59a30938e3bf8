/*
 * Lists the three kinds of micromobility instructions and exposes them as a Kotlin EnumEntries
 * list.
 */
package fr.galrotec.feature.maas.micromobility.instructions.domain.util;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum InstructionType {
    KICKSCOOTER,
    BICYCLE_WITHOUT_LOCK,
    BICYCLE_WITH_LOCK;

    /**
     * Built once when the class loads, so every getEntries call returns the same list object.
     */
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<InstructionType> getEntries() {
        return ENTRIES;
    }
}
