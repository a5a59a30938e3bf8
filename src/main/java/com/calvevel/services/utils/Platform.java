package com.calvevel.services.utils;

import kotlin.ReplaceWith;

import org.jetbrains.annotations.NotNull;

/**
 * Supplies every web service URL, and an implementation must return a non-null string for each
 * one.
 */
public interface Platform {

    @NotNull String getUniversalUrlAddress();

    @NotNull
    String getUniversalUrlPoi();

    @NotNull String getUrlAccount();

    @NotNull String getUrlAppMenu();

    @NotNull String getUrlCategoriesMenu();

    @NotNull
    String getUrlDataXYDts();

    @NotNull String getUrlElevation();

    @NotNull
    String getUrlEvents();

    @NotNull String getUrlGPSRoutingServer();

    @NotNull String getUrlHotelRooms();

    @NotNull
    String getUrlInventory();

    @NotNull String getUrlLocationByCoordinate();

    @NotNull String getUrlLocationByQuery();

    @NotNull String getUrlLog();

    @NotNull String getUrlLogConsent();

    @NotNull String getUrlMatchActivity();

    @NotNull String getUrlMultiPathRoadBook();

    @NotNull String getUrlMultiPathRoutes();

    @NotNull String getUrlMultiPathTransportModes();

    @NotNull String getUrlMultiPathTransports();

    @NotNull String getUrlPanoramic();

    @NotNull String getUrlPanoramicPreview();

    @NotNull String getUrlParse();

    @NotNull String getUrlPingPattern();

    @NotNull String getUrlPoiById();

    @NotNull String getUrlPoisByJourney();

    @NotNull String getUrlPoisByRubric();

    @NotNull String getUrlRubrics();

    @NotNull String getUrlStyleVectoBase();

    @NotNull String getUrlSuggestion();

    /**
     * Marked deprecated in favour of urlInventory by the annotation in DefaultImpls below.
     */
    @NotNull String getUrlVehicles();

    /**
     * Carries only the deprecation marker for urlVehicles, and its method body is empty.
     */
    final class DefaultImpls {
        @kotlin.Deprecated(message = "old version 6.0", replaceWith = @ReplaceWith(expression = "urlInventory in 7.0", imports = {}))
        public static void getUrlVehicles$annotations() {
        }
    }
}
