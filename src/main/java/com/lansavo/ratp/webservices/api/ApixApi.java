/*
 * Declares the Retrofit endpoints of the Apix service. Each one is a GET on BASE_URL: the cmd and
 * any fixed options sit in the annotation's query string, and the method arguments add further
 * query parameters. Retrofit builds an implementation from the interface, and each method returns
 * a Call that the caller runs with execute() or enqueue(). Replies are parsed into the named
 * result classes. Two enums hold the lowercase strings for itinerary guidance and geometry.
 */
package com.lansavo.ratp.webservices.api;

import com.lansavo.ratp.bo.FirstLastStopsResults;
import com.lansavo.ratp.bo.NextStopsRealtimeResultat;
import com.lansavo.ratp.bo.NextStopsResultat;
import com.lansavo.ratp.bo.ServicePatternResultat;
import com.lansavo.ratp.bo.TrafficSituationResultat;
import com.lansavo.ratp.util.Configuration;
import com.lansavo.ratp.webservices.json.apix.poi.PoiByCategory;
import com.lansavo.ratp.webservices.json.apix.poi.PoiById;

import fr.bramero.mobile.bo.ri.ItineraryResultat;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 *
 * Interface for Apix WebServices
 */
public interface ApixApi {

    public static final String POI_CATEGORY_VELIB = "Vélib";
    public static final String POI_CATEGORY_AUTOLIB = "Autolib";

    /**
     * Evaluated once, when the interface is first initialized, from the Configuration singleton; a
     * later change to the configuration does not change this value.
     */
    String BASE_URL = Configuration.getInstance().getApix().getBaseUrl();

    @GET("?cmd=getItinerary&withDetails=true&withText=true&withEcoComparator=true&apixFormat=json&apiVersion=3")
    Call<ItineraryResultat> getItinerary(
            @Query("engine") String engine,
            @Query("startPointLat") Double startPointLat,
            @Query("startPointLon") Double startPointLon,
            @Query("endPointLat") Double endPointLat,
            @Query("endPointLon") Double endPointLon,
            @Query("arrivalTime") String arrivalTime,
            @Query("leaveTime") String leaveTime,
            @Query("prefModes") String prefModes,
            @Query("prefJourney") String prefJourney,
            @Query("withMobility") Boolean withMobility,
            @Query("withTrafficEvents") Boolean withTrafficEvents,
            @Query("approachModes") String approachModes,
            @Query("guidance") String guidance,
            @Query("geometry") String geometry
    );

    @GET("?cmd=searchPoiByCategory&apixFormat=json")
    Call<PoiByCategory> searchPoiByCategory(
            @Query("categories") String categories
    );

    /**
     * An int cannot be null, so the id parameter is always sent.
     */
    @GET("?cmd=searchPoiById&apixFormat=json")
    Call<PoiById> searchPoiById(
            @Query("id") int Id
    );

    /**
     * The category is fixed in the path, so only position and the result cap vary; a null argument
     * is left out of the request.
     */
    @GET("?cmd=searchPoiByCategory&categories=cityscoot&apixformat=json")
    Call<PoiByCategory> searchPoiByCategoryForCityscoot(
            @Query("longitude") Double longtiude,
            @Query("latitude") Double latitude,
            @Query("maxResults") Integer maxResults
    );

    /**
     * The two getNextStopsRealtime overloads differ by parameter types. This one filters by line
     * and direction, fixes withText to true and parses into NextStopsResultat. The next one asks
     * for a whole stop area, lets the caller choose withText and parses into
     * NextStopsRealtimeResultat.
     */
    @GET("?cmd=getNextStopsRealtime&withText=true&apixFormat=json")
    Call<NextStopsResultat> getNextStopsRealtime(
            @Query("stopArea") int stopArea,
            @Query("line") int line,
            @Query("direction") int direction
    );

    @GET("?cmd=getNextStopsRealtime&apixFormat=json")
    Call<NextStopsRealtimeResultat> getNextStopsRealtime(
            @Query("stopArea") int stopArea,
            @Query("withText") boolean withText
    );

    /**
     * The stopArea argument is sent under the query name fromStopPlace; engine is fixed in the
     * path.
     */
    @GET("?cmd=getFirstLastStops&engine=ratp&apixFormat=json")
    Call<FirstLastStopsResults> getFirstLastStops(
            @Query("fromStopPlace") int stopArea,
            @Query("line") int line,
            @Query("direction") int direction,
            @Query("dateTime") String dateTime
    );

    /**
     * Category and network type are fixed to all; the caller's only value goes out as tmp.
     */
    @GET("?cmd=getTrafficSituation&withText=true&apixFormat=json&category=all&networkType=all")
    Call<TrafficSituationResultat> getAllTrafficSituation(
            @Query("tmp") Long tmp
    );

    /**
     * The mission argument is sent under the query name name, and line is sent as a long.
     */
    @GET("?cmd=getServicePatterns&apixFormat=json&engine=ratp")
    Call<ServicePatternResultat> getPatternForLineAndMission(
            @Query("line") long line,
            @Query("name") String mission
    );

    /**
     * Each constant keeps its lowercase query string in apixValue; getItinerary takes guidance and
     * geometry as plain Strings, not as these enums.
     */
    enum ApixGuidance {
        BICYCLE("bicycle"),
        CAR("car"),
        SCOOTER("scooter"),
        WALK("walk");

        public final String apixValue;

        ApixGuidance(String apixValue) {
            this.apixValue = apixValue;
        }
    }

    /**
     * Same shape as ApixGuidance, with an extra CARPOOLING value.
     */
    enum ApixGeometry {
        BICYCLE("bicycle"),
        CAR("car"),
        CARPOOLING("carpooling"),
        SCOOTER("scooter"),
        WALK("walk");

        public final String apixValue;

        ApixGeometry(String apixValue) {
            this.apixValue = apixValue;
        }
    }
}
