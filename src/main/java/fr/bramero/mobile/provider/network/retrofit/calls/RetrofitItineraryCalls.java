/*
 * Describes the itinerary request as a Retrofit interface. Retrofit generates the implementation,
 * which sends a GET request relative to its configured base URL and delivers the reply as a
 * Call<ItineraryList>.
 */
package fr.bramero.mobile.provider.network.retrofit.calls;

import fr.bramero.mobile.data.models.itinerary.ItineraryList;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface RetrofitItineraryCalls {

    @GET("?cmd=getItinerary&withDetails=true&withText=true&withEcoComparator=true&apixFormat=json&apiVersion=2")
    Call<ItineraryList> getItineraryList(@Query("engine") String engine,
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

}
