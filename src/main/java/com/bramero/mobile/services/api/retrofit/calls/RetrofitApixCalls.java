/*
 * Declares the Retrofit GET endpoints of the Apix service, each picking its command through a
 * fixed cmd query value and asking for JSON. Every path starts with a question mark, so the fixed
 * query is resolved against the client's base URL, and RetrofitApixClient then adds a path segment
 * and the key before sending. Each method returns an unexecuted Call whose body Gson turns into
 * the declared result type.
 */
package com.bramero.mobile.services.api.retrofit.calls;

import com.lansavo.ratp.bo.FirstLastStopsResults;
import com.lansavo.ratp.bo.ItineraryResultat;
import com.lansavo.ratp.bo.NextStopsRealtimeResultat;
import com.lansavo.ratp.bo.NextStopsResultat;
import com.lansavo.ratp.bo.ServicePatternResultat;
import com.lansavo.ratp.webservices.json.apix.poi.PoiByCategory;
import com.lansavo.ratp.webservices.json.apix.poi.PoiById;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface RetrofitApixCalls {

    /**
     * Coordinates and flags are boxed, so Retrofit leaves out any of them passed as null;
     * arrivalTime and leaveTime are sent as the caller formats them.
     */
    @GET("?cmd=getItinerary&withDetails=true&withText=true&withEcoComparator=true&apixFormat=json")
    Call<ItineraryResultat> getItinerary(@Query("engine") String engine,
                                         @Query("startPointLat") Double startPointLat,
                                         @Query("startPointLon") Double startPointLon,
                                         @Query("endPointLat") Double endPointLat,
                                         @Query("endPointLon") Double endPointLon,
                                         @Query("arrivalTime") String arrivalTime,
                                         @Query("leaveTime") String leaveTime,
                                         @Query("prefNetworks") String prefNetworks,
                                         @Query("prefJourney") String prefJourney,
                                         @Query("withMobility") Boolean withMobility,
                                         @Query("withTrafficEvents") Boolean withTrafficEvents);

    /**
     * Uses the same cmd as the overload below, but without line and direction the body is parsed
     * as NextStopsRealtimeResultat instead of NextStopsResultat.
     */
    @GET("?cmd=getNextStopsRealtime&withText=true&apixFormat=json")
    Call<NextStopsRealtimeResultat> getNextStopsRealtime(@Query("stopArea") int stopAreaId);

    @GET("?cmd=getNextStopsRealtime&withText=true&apixFormat=json")
    Call<NextStopsResultat> getNextStopsRealtime(@Query("stopArea") int stopAreaId,
                                                 @Query("line") int lineId,
                                                 @Query("direction") int directionId);

    /**
     * The engine is fixed to ratp here, whereas getItinerary takes it as a parameter.
     */
    @GET("?cmd=getFirstLastStops&engine=ratp&apixFormat=json")
    Call<FirstLastStopsResults> getFirstLastStops(@Query("fromStopPlace") int stopPlaceId,
                                                  @Query("line") int lineId,
                                                  @Query("direction") int directionId,
                                                  @Query("dateTime") String dateTimeApixFormat);

    /**
     * The caller must join the category values with commas itself; a null string drops the
     * categories parameter.
     */
    @GET("?cmd=searchPoiByCategory&apixFormat=json")
    Call<PoiByCategory> searchPoiByCategory(@Query("categories") String listCategoriesSeparatedByComma);

    @GET("?cmd=searchPoiById&apixFormat=json")
    Call<PoiById> searchPoiById(@Query("id") int id);

    @GET("?cmd=getServicePatterns&apixFormat=json&engine=ratp")
    Call<ServicePatternResultat> getPatternForLineAndMission(@Query("line") long line, @Query("name") String name);

}
