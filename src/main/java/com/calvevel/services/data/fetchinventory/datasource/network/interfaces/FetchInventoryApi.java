/*
 * Retrofit GET endpoint without parameters that requests the inventory path and resumes the
 * continuation with the parsed InventoryJson.
 */
package com.calvevel.services.data.fetchinventory.datasource.network.interfaces;

import com.calvevel.webservices.resource.json.inventory.InventoryJson;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.GET;

public interface FetchInventoryApi {

    @GET("inventory")
    Object fetch(@NotNull Continuation<? super InventoryJson> $completion);
}
