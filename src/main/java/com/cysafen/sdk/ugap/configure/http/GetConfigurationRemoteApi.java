/*
 * Retrofit interface that fetches the configuration stored under a key with a GET request and
 * delivers the parsed GetConfigurationResponse through an RxJava Observable.
 */
package com.cysafen.sdk.ugap.configure.http;

import com.cysafen.sdk.ugap.configure.entity.GetConfigurationResponse;

import org.jetbrains.annotations.NotNull;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;

/**
 * Configuration server API: the SDK configuration stored under a configuration key.
 */
public interface GetConfigurationRemoteApi {
    /**
     * The key replaces the path segment, so key abc requests configuration/abc relative to the
     * Retrofit base URL. Retrofit URL-encodes the value by default.
     */
    @Headers({"Content-Type:application/json"})
    @GET("configuration/{configurationKey}")
    @NotNull
    Observable<GetConfigurationResponse> getConfiguration(@Path("configurationKey") @NotNull String configurationKey);
}
