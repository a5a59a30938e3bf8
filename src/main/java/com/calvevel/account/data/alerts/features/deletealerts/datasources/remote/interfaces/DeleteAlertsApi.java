/*
 * Retrofit declaration of a suspending HTTP DELETE. The id fills the {id} path segment, and the
 * trailing Continuation receives a Response with no body content.
 */
package com.calvevel.account.data.alerts.features.deletealerts.datasources.remote.interfaces;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Response;
import retrofit2.http.DELETE;
import retrofit2.http.Path;

public interface DeleteAlertsApi {
   @DELETE("api/v2/user/alerting/{id}")
   Object deleteAlert(@Path("id") @NotNull String id, @NotNull
      Continuation<? super Response<Unit>> continuation);
}
