package fr.galrotec.domain.transit.analytics;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * Parcours d'ajout d'un favori transit, avec leur libelle de tracking.
 */
public enum BookmarkFlow {

    /** {@code funnel_ajout} */
    FUNNEL("funnel_ajout"),

    /** {@code trois_points} */
    MENU("trois_points"),

    /** {@code etoile_fiche_quai} */
    STAR("etoile_fiche_quai");

    /**
     * Built once from values(), which copies the array on every call, so getEntries returns the
     * same list each time.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    /** Libelle de tracking du parcours. */
    @NotNull
    private final String trackingLabel;

    BookmarkFlow(String trackingLabel) {
        this.trackingLabel = trackingLabel;
    }

    @NotNull
    public static EnumEntries<BookmarkFlow> getEntries() {
        return $ENTRIES;
    }

    /**
     * The value sent to tracking for this path.
     */
    @NotNull
    public final String getTrackingLabel() {
        return trackingLabel;
    }
}
