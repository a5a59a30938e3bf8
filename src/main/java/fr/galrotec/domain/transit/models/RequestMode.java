package fr.galrotec.domain.transit.models;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * Mode de requete des prochains passages.
 */
public enum RequestMode {

    /** Prochains */
    NEXT,

    /** Retardes */
    DELAYED,

    /** Premier */
    FIRST,

    /** Dernier */
    LAST;

    /**
     * Entries keep the declaration order NEXT, DELAYED, FIRST, LAST. The list is built once and
     * reused.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<RequestMode> getEntries() {
        return $ENTRIES;
    }
}
