/*
 * Retrofit endpoints for the v2/device resource: POST registers the device with the given
 * UserPreferences as body, DELETE removes it.
 */
package com.cyletec.internal;

import io.reactivex.rxjava3.core.Completable;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.POST;

public interface DeviceApi {

    String API_VERSION = "v2";
    String DEVICE_PATH = API_VERSION + "/device";

    @POST(DEVICE_PATH)
    Completable registerDevice(@Body UserPreferences userPreferences);

    @DELETE(DEVICE_PATH)
    Completable deleteDevice();
}
