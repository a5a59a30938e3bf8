/*
 * Retrofit interface with two calls. One posts an ErrorCode body as JSON to v1/qr-code and only
 * reports completion. The other fetches a UriWrapper from v1/publicUrl.
 */
package com.cyletec.internal;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface QrCodeApi {
    @POST("v1/qr-code")
    @Headers("content-type: application/json")
    Completable postQrCode(@Body ErrorCode qrCodeBody);

    @GET("v1/publicUrl")
    Single<UriWrapper> getPublicUrl();
}
