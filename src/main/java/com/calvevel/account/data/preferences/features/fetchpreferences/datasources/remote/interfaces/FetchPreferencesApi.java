/*
 * Suspending Retrofit GET that fetches the user's preferences and resumes with the response parsed
 * into a PreferenceEntity.
 */
package com.calvevel.account.data.preferences.features.fetchpreferences.datasources.remote.interfaces;

import com.calvevel.account.data.preferences.entities.PreferenceEntity;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.GET;

public interface FetchPreferencesApi {

    /**
     * Get preferences
     */
    @GET("api/v2/user/preferences")
    Object fetchPreferences(@NotNull Continuation<? super PreferenceEntity> $completion);
}
