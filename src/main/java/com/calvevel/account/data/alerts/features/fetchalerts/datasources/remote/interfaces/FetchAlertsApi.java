/*
 * Retrofit endpoints that fetch the user's alerts from the server, either the whole list or a
 * single alert by id. Each method is a Kotlin suspend function, hence the Continuation parameter
 * and the Object return.
 */
package com.calvevel.account.data.alerts.features.fetchalerts.datasources.remote.interfaces;

import com.calvevel.account.data.alerts.entities.AlertEntity;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface FetchAlertsApi {
    @GET("api/v2/user/alerting")
    Object fetchAlerts(@NotNull Continuation<? super List<AlertEntity>> continuation);

    /**
     * The id string replaces {id} in the relative path.
     */
    @GET("api/v2/user/alerting/{id}")
    Object fetchAlert(@Path("id") @NotNull String str, @NotNull Continuation<? super AlertEntity> continuation);
}
