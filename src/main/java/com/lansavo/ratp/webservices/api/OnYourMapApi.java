/*
 * Declares the Retrofit endpoints of the OnYourMap service for geocoding, address autocompletion
 * and pedestrian routing. Each is a GET on the oym path, with the function chosen by the f
 * parameter. Each operation comes as an overload pair: a short form with some options fixed in the
 * annotation, and a long form that takes them as arguments. Every method takes the API key as its
 * first argument.
 */
package com.lansavo.ratp.webservices.api;

import com.lansavo.ratp.onyourmap.Autocompletion;
import com.lansavo.ratp.onyourmap.Geocode;

import fr.bramero.mobile.bo.oym.models.Route;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Interface for OnYourMap WebServices
 */
public interface OnYourMapApi {

    String KEY = "YOUR_ONYOURMAP_KEY";
    String REFERRER = "http://transit-mobile.example";

    String CHARSET = "UTF-8";

    /**
     * Fixes country to fr and ref to 1; the overload below takes both from the caller.
     */
    @GET("oym?f=g&country=fr&ref=1")
    Call<Geocode> geocodeAddress(
            @Query("key") String key,
            @Query("free") String freetextAddress,
            @Query("mx") int searchLimit
    );

    @GET("oym?f=g")
    Call<Geocode> geocodeAddress(
            @Query("key") String key,
            @Query("free") String freetextAddress,
            @Query("mx") int searchLimit,
            @Query("country") String countryCode,
            @Query("ref") int referencieal
    );

    /**
     * The profile is fixed here; the overload below takes it as an argument.
     */
    @GET("oym?f=gac&profile=ratp_mobile")
    Call<Autocompletion> getAutocomplete(
            @Query("key") String key,
            @Query("comp") String partialFreetextAddress,
            @Query("mx") int searchLimit
    );

    @GET("oym?f=gac")
    Call<Autocompletion> getAutocomplete(
            @Query("key") String key,
            @Query("comp") String partialFreetextAddress,
            @Query("profile") String profile,
            @Query("mx") int searchLimit
    );

    /**
     * Longitudes go in x1 and x2 and latitudes in y1 and y2. tp is fixed to 0 in both overloads,
     * while ref is fixed here and passed in below.
     */
    @GET("oym?f=r&ref=1&tp=0")
    Call<Route> getPedestrianRoute(
            @Query("key") String key,
            @Query("x1") double startPointLon,
            @Query("y1") double startPointLat,
            @Query("x2") double endPointLon,
            @Query("y2") double endPointLat
    );

    @GET("oym?f=r&tp=0")
    Call<Route> getPedestrianRoute(
            @Query("key") String key,
            @Query("x1") double startPointLon,
            @Query("y1") double startPointLat,
            @Query("x2") double endPointLon,
            @Query("y2") double endPointLat,
            @Query("ref") int referencial
    );
}
