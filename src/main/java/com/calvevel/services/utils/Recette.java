package com.calvevel.services.utils;

import kotlin.ReplaceWith;

import org.jetbrains.annotations.NotNull;

/**
 * Recette environment values for the Platform endpoints. Paths and API versions match Prod. Being
 * final with a private constructor, its only object is INSTANCE.
 */
public final class Recette implements Platform  {

    /**
     * Created before the String fields, which works because they are compile-time constants
     * already holding their values when this runs. A non-constant static field declared later
     * would still be null if the constructor read it.
     */
    @NotNull
    public static final Recette INSTANCE = new Recette();

    /**
     * Génère une URL complète a partir du nom du fichier de tuilles totalement constitué (nombreZoom/nombreColonnes/nombreLignes/nomImage).
     * ENV : recette
     */
    @NotNull
    private static final String urlPanoramic = "https://imt1.mapservice-qa.example/tile";

    /**
     * Service des panoramiques
     * ENV : recette
     */
    @NotNull
    private static final String urlPanoramicPreview = "https://uws2.mapservice-qa.example/data/pano/1.10/panoramics";

    /**
     * Service de recherche par texte
     * ENV : recette
     */
    @NotNull
    private static final String urlLocationByQuery= "https://search.mapservice-qa.example/search/1.1/find";

    /**
     * Service de geoloc
     * ENV : recette
     */
    @NotNull
    private static final String urlLocationByCoordinate= "https://geocode.mapservice-qa.example/reverse/1.0/find";

    /**
     * Service de configuration de la homepage
     * ENV : recette
     */
    @NotNull
    private static final String urlCategoriesMenu= "https://poiassets.mapservice-qa.example/configuration/hexagone.mobile.json";

    /**
     * Service de UWS - POI par id
     * ENV : recette
     */
    @NotNull
    private static final String urlPoiById = "https://uws2.mapservice-qa.example/data/poi/5.3/geoentity/";

    /**
     * Service de UWS - Hotel par id
     * ENV : recette
     */
    @NotNull
    private static final String urlHotelRooms = "https://uws2.mapservice-qa.example/data/poi/5.3/hotel/";

    /**
     * Service de UWS - POI par rubrique
     * ENV : recette  - API version 5.3
     **/
    @NotNull
    private static final String urlPoisByRubric = "https://uws2.mapservice-qa.example/data/poi/5.3/applications/";


    /**
     * Service de UWS - POI par trajet
     * ENV : recette  - API version 5.3
     **/
    @NotNull
    private static final String urlPoisByJourney = "https://uws2.mapservice-qa.example/data/poi/5.3/journey";

    /**
     * Service de suggestion
     * ENV : recette
     */
    @NotNull
    private static final String urlSuggestion = "https://suggest.mapservice-qa.example/suggest/1.3/suggest";

    /**
     * Service de map-event
     * ENV : recette
     */
    @NotNull
    private static final String urlEvents = "https://map-event.preprod.transit.example/api/1.0/";

    /**
     * URL de base pour envoyer les logs
     * ENV : recette
     */
    @NotNull
    private static final String urlLog = "https://log.mapservice-qa.example/log/1.0/";

    /**
     * URL de base pour envoyer les demandes de confidentialité
     * ENV : recette
     */
    @NotNull
    private static final String urlLogConsent = "https://consent.mapservice-qa.example/log/1.0/";

    /**
     * Modèle d'URL du ping des logs
     * ENV : recette
     */
    @NotNull
    private static final String urlPingPattern = "https://log.mapservice-qa.example/log/1.0/ping/#PRODUCT_NAME#/#CLIENT_ID#/#VERSION#";

    /**
     * URL de base du service routier
     * ENV : recette
     */
    @NotNull
    private static final String urlMultiPathRoutes = "https://routemm.mapservice-qa.example/multipath/7.0/routes";

    /**
     * URL du service multipath de GPS Routing
     * ENV : recette
     */
    @NotNull
    private static final String urlMultiPathTransports = "https://routemm.mapservice-qa.example/multipath/7.0/transports";

    /**
     * URL du service multipath de GPS Routing
     * ENV : recette
     */
    @NotNull
    private static final String urlMultiPathTransportModes = "https://routemm.mapservice-qa.example/multipath/6.0/transport_modes";

    /**
     * URL du service multipath de GPS Routing
     * ENV : recette
     */
    @NotNull
    private static final String urlMultiPathRoadBook = "https://routemm.mapservice-qa.example/multipath/7.0";

    /**
     * URL du service multipath de GPS Routing
     * ENV : recette
     *
     * @Deprecated old version 6.0
     * @See Platform.getUrlInventory in 7.0
     */
    @NotNull
    private static final String urlVehicles = "https://routemm.mapservice-qa.example/multipath/6.0/vehicles";

    /**
     * URL du service multipath de GPS Routing
     * ENV : recette
     */
    @NotNull
    private static final String urlInventory = "https://routemm.mapservice-qa.example/multipath/7.0/inventory";

    /**
     * URL du service multipath de GPS Routing
     * ENV : recette
     */
    @NotNull
    private static final String urlElevation = "https://routemm.mapservice-qa.example/multipath/7.0/elevation";

    /**
     * URL du service multipath de GPS Routing
     * ENV : recette
     */
    @NotNull
    private static final String urlGPSRoutingServer = "https://routemm.mapservice-qa.example";

    /**
     * URL de base d'Account
     * ENV : recette
     */
    @NotNull
    private static final String urlAccount = "https://account.mapservice-qa.example/api/";

    /**
     * URL de base pour les notifications
     * ENV : recette
     */
    @NotNull
    private static final String urlParse = "https://notif.mapservice-qa.example/parse";

    /**
     *URL de base pour les services fonds de map
     * ENV : recette
     */
    @NotNull
    private static final String urlStyleVectoBase = "https://map.mapservice-qa.example/map/1.0/vector/";

    /**
     * Services pour renseigner les données des activités phares de l'appli
     * ENV : recette
     */
    @NotNull
    private static final String urlAppMenu = "https://poiassets.mapservice-qa.example/configuration/partials/apps.json";

    /**
     * Service de UWS - rubriques
     * ENV : recette  - API version 5.3
     */
    @NotNull
    private static final String urlRubrics = "https://uws2.mapservice-qa.example/data/poi/5.3/referencedata/rubricsbypriority";

    /**
     * base web url for poi affichage
     */

    @NotNull
    private static final String universalUrlPoi = "https://fr.mapweb-qa.example/poi/";

    /**
     * base web url for adress poi affichage
     */
    @NotNull
    private static final String universalUrlAddress = "https://fr.mapweb-qa.example/plan/";

    /**
     * url endpoint to get xy and dts
     */
    @NotNull
    private static final String urlDataXYDts = "https://dsp.mapservice-qa.example/xy";

    @NotNull
    private static final String urlMatchActivity = "https://activity.mapservice-qa.example/log/1.0/matchactivity";


    @Override
    @NotNull
    public String getUrlPanoramic() {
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
        // Returned with its trailing '/', as are the hotel, rubric, events, log, consent, account,
        // vector and universal URLs. The remaining getters return URLs without one.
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
        // Events use a separate domain, on its preprod tier here, while Prod uses prod and Snap
        // uses staging.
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
        // Returned with the #PRODUCT_NAME#, #CLIENT_ID# and #VERSION# tokens still in place. With
        // "app", "42" and "3.1" substituted, the path ends in /ping/app/42/3.1.
        return urlPingPattern;
    }

    @Override
    @NotNull
    public String getUrlMultiPathRoutes() {
        // Multipath 7.0, as are transports, road book, inventory and elevation.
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
        // Transport modes stay on multipath 6.0, while routes and transports are on 7.0.
        return urlMultiPathTransportModes;
    }

    @Override
    @NotNull
    public String getUrlMultiPathRoadBook() {
        // Version base without a resource segment.
        return urlMultiPathRoadBook;
    }

    /**
     * @deprecated old version 6.0
     * @See urlInventory in 7.0
     *
     */
    @kotlin.Deprecated(
            message = "old version 6.0",
            replaceWith = @ReplaceWith(expression = "urlInventory in 7.0", imports = {})
    )
    @Override
    @NotNull
    public String getUrlVehicles() {
        // Kotlin callers get a deprecation warning, but this still returns the 6.0 vehicles URL.
        // getUrlInventory gives the 7.0 endpoint.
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
        // Host only, with no path and no trailing slash.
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
        // Same 5.3 POI API as the POI, hotel, rubric and journey URLs.
        return urlRubrics;
    }

    @Override
    @NotNull
    public String getUniversalUrlPoi() {
        // Web page bases come from a separate domain from the service hosts.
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
     * Keeps INSTANCE the only Recette object.
     */
    private Recette() {
    }
}
