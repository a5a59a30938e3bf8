package com.calvevel.map.base.data.network.interfaces;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.http.GET;

public interface MapStyleVersioningApi {
    /**
     * Relative path, resolved against the Retrofit instance's base URL.
     */
    @GET("date_mep_style")
    @NotNull
    Call<String> fetch();
}
