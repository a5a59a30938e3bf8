package com.cyletec.internal;

import io.reactivex.rxjava3.core.Single;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

/**
 * Sending the cached eTag in If-None-Match lets the server answer 304 Not Modified with no body.
 */
public interface ConfigApi {

    /**
     * @param eTag the eTag of the currently cached config response
     */
    @GET("config/{apiKey}")
    Single<Response<ServerConfig>> fetchConfig(@Path("apiKey") String apiKey, @Header("If-None-Match") String eTag);
}
