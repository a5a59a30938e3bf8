/*
 * Describes the real-time next-stops request as a Retrofit GET. The command and JSON format are
 * fixed in the path, while stop area, line and direction are added as integer query parameters,
 * and a null argument is left out of the URL.
 */
package fr.bramero.mobile.provider.network.retrofit.calls;

import fr.bramero.mobile.data.models.nextstop.NextStopsOnLineList;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface RetrofitNextStopCalls {

    @GET("?cmd=getNextStopsRealtime&withText=true&apixFormat=json")
    Call<NextStopsOnLineList> getNextStopsRealtime(@Query("stopArea") Integer stopArea,
                                                   @Query("line") Integer line,
                                                   @Query("direction") Integer direction);

}
