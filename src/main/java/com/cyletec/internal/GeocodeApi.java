/*
 * Retrofit contract that sends a GET to v1/reverse-geocode with lat and lon query values and
 * returns the Address inside a DataWrapper as a Single.
 */
package com.cyletec.internal;

import com.cyletec.model.domain.place.Address;

import io.reactivex.rxjava3.core.Single;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface GeocodeApi {

    @GET("v1/reverse-geocode")
    Single<DataWrapper<Address>> reverseGeocode(@Query("lat") final double latitude, @Query("lon") final double longitude);
}
