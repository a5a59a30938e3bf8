package com.cyletec.internal;

import io.reactivex.rxjava3.core.Single;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit GET on v1/voucher/image, with secret and vibe_type as query parameters, that emits the
 * wrapped string once.
 */
public interface VoucherImageApi {

    @GET("v1/voucher/image")
    Single<DataWrapper<String>> fetchVoucherImage(
            @Query("secret") String secret,
            @Query("vibe_type") String vibeType
    );
}
