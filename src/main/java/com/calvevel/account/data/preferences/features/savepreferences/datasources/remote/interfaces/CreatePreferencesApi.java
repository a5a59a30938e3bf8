/*
 * Declares a Retrofit suspend-style call that POSTs a PreferenceEntity body to
 * api/v2/user/preferences and resolves to the response body as a PreferenceEntity; a non-2xx
 * status is thrown as an HttpException.
 */
package com.calvevel.account.data.preferences.features.savepreferences.datasources.remote.interfaces;

import com.calvevel.account.data.preferences.entities.PreferenceEntity;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CreatePreferencesApi {

    @POST("api/v2/user/preferences")
    Object createPreferences(@Body @NotNull PreferenceEntity preferenceEntity,  @NotNull Continuation<? super PreferenceEntity> $completion);

}
