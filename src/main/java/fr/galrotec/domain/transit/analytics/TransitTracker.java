/*
 * Declares the tracking calls the transit feature makes for screens, taps and bookmark additions.
 * Each method takes only the values its event carries and returns nothing, so callers get no
 * result back.
 */
package fr.galrotec.domain.transit.analytics;

import fr.galrotec.library.core.domain.models.BusinessMode;

import org.jetbrains.annotations.NotNull;

/**
 * Evenements de tracking specifiques a la feature Transit.
 */
public interface TransitTracker {
    void trackTransitScreen(@NotNull String screenId, @NotNull BusinessMode mode, @NotNull String lineId,
                            @NotNull String label);

    void trackTimeOptionsSelection(@NotNull String slotLabel);

    void trackTransitTimeOptionsClick();

    void trackTransitNextDayDeparturesClick();

    void trackStationDetailsScreen();

    void trackStationAreaPoiScreen();

    void trackTransitZoneScreen();

    /**
     * The flow's getTrackingLabel value tells apart where the bookmark was added, for example
     * funnel_ajout for FUNNEL.
     */
    void trackAddBookmark(@NotNull BookmarkFlow flow,
                          @NotNull String tryGoId,
                          @NotNull BusinessMode businessMode,
                          @NotNull String itemName,
                          @NotNull String itemType);
}
