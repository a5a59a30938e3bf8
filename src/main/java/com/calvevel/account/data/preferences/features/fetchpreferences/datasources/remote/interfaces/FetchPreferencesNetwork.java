package com.calvevel.account.data.preferences.features.fetchpreferences.datasources.remote.interfaces;

import com.calvevel.account.domain.preferences.model.PreferenceDomain;

import kotlin.Result;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Counterpart of FetchPreferencesApi that delivers PreferenceDomain inside Result, so failure is
 * checked on the value.
 */
public interface FetchPreferencesNetwork {

    Object fetchPreferences_IoAF18A(@NotNull Continuation<? super Result<PreferenceDomain>> $completion);

}
