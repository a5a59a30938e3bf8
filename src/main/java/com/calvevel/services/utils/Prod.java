/*
 * Holds one fixed set of remote endpoint addresses and exposes them through the Platform getters,
 * one getter per address. The class is a singleton: callers reach it through INSTANCE, and the
 * private constructor keeps this class's own code from making another. Every getter returns its
 * matching private constant unchanged, with no computation, state or call order involved. Some
 * addresses end with a slash and others do not, so callers that append path segments must match
 * each address's form.
 */
package com.calvevel.services.utils;

import kotlin.ReplaceWith;

import org.jetbrains.annotations.NotNull;

// Prod services configuration
public final class Prod implements Platform {
    /**
     * Built eagerly when the class loads. The URL fields below are compile-time constant strings,
     * so they are set before this line runs. Moving INSTANCE above or below them does not change
     * what the getters return.
     */
    @NotNull
    public static final Prod INSTANCE = new Prod();

    /**
     * Has no trailing slash, so any tile path appended to it must begin with "/".
     */
    @NotNull
    private static final String urlPanoramic = "https://imt1.mapservice.example/tile";
    @NotNull
    private static final String urlPanoramicPreview = "https://uws2.mapservice.example/data/pano/1.10/panoramics";
    @NotNull
    private static final String urlLocationByQuery = "https://search.mapservice.example/search/1.1/find";
    @NotNull
    private static final String urlLocationByCoordinate = "https://geocode.mapservice.example/reverse/1.0/find";
    @NotNull
    private static final String urlCategoriesMenu = "https://poiassets.mapservice.example/configuration/hexagone.mobile.json";
    /**
     * Ends with a slash, so appending an id such as "123" directly gives
     * ".../poi/5.3/geoentity/123" without adding a separator.
     */
    @NotNull
    private static final String urlPoiById = "https://uws2.mapservice.example/data/poi/5.3/geoentity/";
    @NotNull
    private static final String urlHotelRooms = "https://uws2.mapservice.example/data/poi/5.3/hotel/";
    @NotNull
    private static final String urlPoisByRubric = "https://uws2.mapservice.example/data/poi/5.3/applications/";
    /**
     * Unlike the rubric address above, this one has no trailing slash, although both sit under the
     * same 5.3 path.
     */
    @NotNull
    private static final String urlPoisByJourney = "https://uws2.mapservice.example/data/poi/5.3/journey";
    @NotNull
    private static final String urlSuggestion = "https://suggest.mapservice.example/suggest/1.3/suggest";
    @NotNull
    private static final String urlEvents = "https://map-event.prod.transit.example/api/1.0/";
    @NotNull
    private static final String urlLog = "https://log.mapservice.example/log/1.0/";
    @NotNull
    private static final String urlLogConsent = "https://consent.mapservice.example/log/1.0/";
    /**
     * Contains three literal tokens delimited by '#'. The getter returns them unreplaced, so they
     * must be substituted before the address is requested.
     */
    @NotNull
    private static final String urlPingPattern = "https://log.mapservice.example/log/1.0/ping/#PRODUCT_NAME#/#CLIENT_ID#/#VERSION#";
    @NotNull
    private static final String urlMultiPathRoutes = "https://routemm.mapservice.example/multipath/7.0/routes";
    @NotNull
    private static final String urlMultiPathTransports = "https://routemm.mapservice.example/multipath/7.0/transports";
    /**
     * Stays on path version 6.0 while the neighbouring routing addresses use 7.0. Upgrading the
     * routing host paths therefore cannot be done with one uniform version replacement.
     */
    @NotNull
    private static final String urlMultiPathTransportModes = "https://routemm.mapservice.example/multipath/6.0/transport_modes";
    /**
     * A bare versioned base with no endpoint name and no trailing slash. Anything appended to it
     * needs its own leading "/".
     */
    @NotNull
    private static final String urlMultiPathRoadBook = "https://routemm.mapservice.example/multipath/7.0";
    /**
     * The 6.0 counterpart of urlInventory below. The deprecated getUrlVehicles still returns it.
     */
    @NotNull
    private static final String urlVehicles = "https://routemm.mapservice.example/multipath/6.0/vehicles";
    @NotNull
    private static final String urlInventory = "https://routemm.mapservice.example/multipath/7.0/inventory";
    @NotNull
    private static final String urlElevation = "https://routemm.mapservice.example/multipath/7.0/elevation";
    /**
     * Host only, with no path and no trailing slash, unlike the versioned routing addresses above
     * that share this host.
     */
    @NotNull
    private static final String urlGPSRoutingServer = "https://routemm.mapservice.example";
    @NotNull
    private static final String urlAccount = "https://account.mapservice.example/api/";
    @NotNull
    private static final String urlParse = "https://notif.mapservice.example/parse";
    @NotNull
    private static final String urlStyleVectoBase = "https://map.mapservice.example/map/1.0/vector/";
    @NotNull
    private static final String urlAppMenu = "https://poiassets.mapservice.example/configuration/partials/apps.json";
    @NotNull
    private static final String urlRubrics = "https://uws2.mapservice.example/data/poi/5.3/referencedata/rubricsbypriority";
    /**
     * Points at the public web site host rather than a data service host. It ends with a slash so
     * that an identifier can be appended directly.
     */
    @NotNull
    private static final String universalUrlPoi = "https://fr.mapweb.example/poi/";
    @NotNull
    private static final String universalUrlAddress = "https://fr.mapweb.example/plan/";
    @NotNull
    private static final String urlDataXYDts = "https://dsp.mapservice.example/xy";
    @NotNull
    private static final String urlMatchActivity = "https://activity.mapservice.example/log/1.0/matchactivity";

    @Override
    @NotNull
    public String getUrlPanoramic() {
        // Returns a string literal, so every call yields the same interned String object.
        return urlPanoramic;
    }

    @Override
    @NotNull
    public String getUrlPanoramicPreview() {
        return urlPanoramicPreview;
    }

    @Override
    @NotNull
    public String getUrlLocationByQuery() {
        return urlLocationByQuery;
    }

    @Override
    @NotNull
    public String getUrlLocationByCoordinate() {
        return urlLocationByCoordinate;
    }

    @Override
    @NotNull
    public String getUrlCategoriesMenu() {
        return urlCategoriesMenu;
    }

    @Override
    @NotNull
    public String getUrlPoiById() {
        return urlPoiById;
    }

    @Override
    @NotNull
    public String getUrlHotelRooms() {
        return urlHotelRooms;
    }

    @Override
    @NotNull
    public String getUrlPoisByRubric() {
        return urlPoisByRubric;
    }

    @Override
    @NotNull
    public String getUrlPoisByJourney() {
        return urlPoisByJourney;
    }

    @Override
    @NotNull
    public String getUrlSuggestion() {
        return urlSuggestion;
    }

    @Override
    @NotNull
    public String getUrlEvents() {
        return urlEvents;
    }

    @Override
    @NotNull
    public String getUrlLog() {
        return urlLog;
    }

    @Override
    @NotNull
    public String getUrlLogConsent() {
        return urlLogConsent;
    }

    @Override
    @NotNull
    public String getUrlPingPattern() {
        return urlPingPattern;
    }

    @Override
    @NotNull
    public String getUrlMultiPathRoutes() {
        return urlMultiPathRoutes;
    }

    @Override
    @NotNull
    public String getUrlMultiPathTransports() {
        return urlMultiPathTransports;
    }

    @Override
    @NotNull
    public String getUrlMultiPathTransportModes() {
        return urlMultiPathTransportModes;
    }

    @Override
    @NotNull
    public String getUrlMultiPathRoadBook() {
        return urlMultiPathRoadBook;
    }

    /**
     * @deprecated old version 6.0
     * @see Prod.getUrlInventory in 7.0
     */
    @kotlin.Deprecated(
            message = "old version 6.0",
            replaceWith = @ReplaceWith(expression = "urlInventory in 7.0", imports = {})
    )
    @Override
    @NotNull
    public String getUrlVehicles() {
        // Still returns the 6.0 address, so callers that have not moved to getUrlInventory keep
        // working unchanged.
        return urlVehicles;
    }

    @Override
    @NotNull
    public String getUrlInventory() {
        return urlInventory;
    }

    @Override
    @NotNull
    public String getUrlElevation() {
        return urlElevation;
    }

    @Override
    @NotNull
    public String getUrlGPSRoutingServer() {
        return urlGPSRoutingServer;
    }

    @Override
    @NotNull
    public String getUrlAccount() {
        return urlAccount;
    }

    @Override
    @NotNull
    public String getUrlParse() {
        return urlParse;
    }

    @Override
    @NotNull
    public String getUrlStyleVectoBase() {
        return urlStyleVectoBase;
    }

    @Override
    @NotNull
    public String getUrlAppMenu() {
        return urlAppMenu;
    }

    @Override
    @NotNull
    public String getUrlRubrics() {
        return urlRubrics;
    }

    @Override
    @NotNull
    public String getUniversalUrlPoi() {
        return universalUrlPoi;
    }

    @Override
    @NotNull
    public String getUniversalUrlAddress() {
        return universalUrlAddress;
    }

    @Override
    @NotNull
    public String getUrlDataXYDts() {
        return urlDataXYDts;
    }

    @Override
    @NotNull
    public String getUrlMatchActivity() {
        return urlMatchActivity;
    }

    /**
     * Private, so INSTANCE is the only Prod that this class's code creates.
     */
    private Prod() {
    }
}
