package fr.galrotec.domain.transit.models;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * Statuts possibles pour un stop.
 */
public enum NextStopStatus {

    /** A quai - vehicule present */
    AT_DOCK,

    /** En approche */
    APPROACHING,

    /** Vehicule retarde */
    DELAYED,

    /** Temps d'attente non disponible */
    UNAVAILABLE,

    /** Vehicule en partance */
    LEAVING,

    /** Temps d'attente disponible */
    AVAILABLE_WAITING_TIME,

    /** Service degrade */
    DEGRADED,

    /** Erreur du service */
    ERROR,

    /** Statut inconnu (fallback) */
    UNKNOWN;

    /**
     * Entries follow declaration order, and so does ordinal(). Reordering the constants changes
     * both. The list is built once and reused.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<NextStopStatus> getEntries() {
        return $ENTRIES;
    }
}
