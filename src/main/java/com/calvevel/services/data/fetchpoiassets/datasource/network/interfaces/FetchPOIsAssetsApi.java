/*
 * Retrofit endpoint that reads the PoiAsset list from the fixed relative path
 * hexagone.mobile.json, resolved against the base URL, into an ArrayList.
 */
package com.calvevel.services.data.fetchpoiassets.datasource.network.interfaces;

import com.calvevel.services.domain.fetchpoiassets.model.PoiAsset;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.GET;

public interface FetchPOIsAssetsApi {

    @GET("hexagone.mobile.json")
    Object fetch(@NotNull Continuation<? super ArrayList<PoiAsset>> continuation);
}
