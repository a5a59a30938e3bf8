/*
 * Classifies an event reason as ROADWORKS or OTHER and exposes both constants in declaration order
 * through a cached EnumEntries list.
 */
package fr.galrotec.domain.itineraries.model.perturbation;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings("SpellCheckingInspection")
public enum EventReason {
    ROADWORKS,
    OTHER;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<EventReason> getEntries() {
        return $ENTRIES;
    }
}
