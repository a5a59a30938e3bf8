/*
 * Orders perturbation impacts from UNKNOWN to CRITICAL by declaration and turns that order into a
 * sort weight, alongside the cached EnumEntries list.
 */
package fr.galrotec.domain.itineraries.model.perturbation;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ImpactPerturbation {
    UNKNOWN,
    NORMAL,
    INFORMATION,
    ALERT,
    CRITICAL;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<ImpactPerturbation> getEntries() {
        return $ENTRIES;
    }

    // Negated ordinal: later (more severe) constants get a lower weight
    public final int getSortWeight() {
        // UNKNOWN gives 0, ALERT gives -3 and CRITICAL gives -4, so an ascending sort on this
        // weight puts CRITICAL first.
        return ordinal() * -1;
    }
}
