package com.lansavo.ratp.webservices.api;

import com.lansavo.ratp.bo.GoogleDirectionResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit Api for google direction API service
 */
public interface GoogleDirectionsApi {
    /**
     * The trailing slash is needed so Retrofit resolves the relative "json?..." path under
     * directions/.
     */
    String GOOGLE_DIRECTION_BASE_URL = "https://maps.googleapis.com/maps/api/directions/";

    /**
     * @param language Locale
     * @param origin Origin address
     * @param destination Destination address
     * @param client Google client id
     */
    @GET("json?mode=walking&units=metric&sensor=true")
    Call<GoogleDirectionResponse> getDirections(@Query("language") String language,
                                                @Query("origin") String origin,
                                                @Query("destination") String destination,
                                                @Query("client") String client);
}
