/*
 * Lists the transport filters of the around-me view. Each filter pairs a drawable resource for its
 * icon, a string resource for its title, and a lowercase label sent with tracking. Callers get the
 * full set through getEntries and read each filter through the three getters. The values are fixed
 * when the constant is built and never change.
 */
package fr.galrotec.feature.aroundme.model;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import fr.galrotec.feature.aroundme.R;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * Modele pour construie la liste des filtres de la vue aroundme
 *
 * @param icon           L'icone du filtre
 * @param title          Le titre du filtre
 * @param trackingLabel  le label utilisé pour le tracking
 */
public enum AroundMeFilters {
    /**
     * The tracking label is a separate argument from the constant name, so renaming a constant
     * leaves the tracked value unchanged.
     */
    ALL(R.drawable.design_ic_multi_transport, R.string.aroundme_all, "tous"),
    RER(R.drawable.ic_generic_rer_no_bg, R.string.aroundme_rer, "rer"),
    TRANSILIEN(R.drawable.ic_generic_transilien_no_bg, R.string.aroundme_transilien, "transilien"),
    METRO(R.drawable.ic_generic_metro_no_bg, R.string.aroundme_metro, "metro"),
    TRAM(R.drawable.ic_generic_tram_no_bg, R.string.aroundme_tram, "tram"),
    BUS(R.drawable.ic_generic_bus_no_bg, R.string.aroundme_bus, "bus"),
    NOCTILIEN(R.drawable.ic_generic_noctilien_no_bg, R.string.aroundme_noctilien, "noctilien"),
	/**
	 * BICYCLE and SCOOTER use design icons rather than the generic no-background icons used by the
	 * modes above.
	 */
	BICYCLE(R.drawable.design_ic_bicycle, R.string.aroundme_filter_bicycle, "velos"),
	SCOOTER(R.drawable.design_ic_kick_scooter, R.string.aroundme_filter_kick_scooter, "trottinettes");

    /**
     * The entries list is built once from values() when the class loads. getEntries therefore
     * returns the same list on every call, instead of the fresh array each values() call creates.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int icon;
    private final int title;
    @NotNull
    private final String trackingLabel;

    /**
     * The resource annotations let lint check that icon and title are drawable and string ids. At
     * runtime both are plain ints.
     */
    AroundMeFilters(@DrawableRes int icon, @StringRes int title, String trackingLabel) {
        this.icon = icon;
        this.title = title;
        this.trackingLabel = trackingLabel;
    }

    @NotNull
    public static EnumEntries<AroundMeFilters> getEntries() {
        return $ENTRIES;
    }

    public final int getIcon() {
        return icon;
    }

    public final int getTitle() {
        return title;
    }

    @NotNull
    public final String getTrackingLabel() {
        return trackingLabel;
    }
}
