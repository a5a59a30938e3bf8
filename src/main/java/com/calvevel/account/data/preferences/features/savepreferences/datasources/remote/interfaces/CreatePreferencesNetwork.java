package com.calvevel.account.data.preferences.features.savepreferences.datasources.remote.interfaces;

import com.calvevel.account.data.preferences.entities.PreferenceEntity;
import com.calvevel.account.domain.preferences.model.PreferenceDomain;

import kotlin.Result;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * CreatePreferencesNetwork defines the network operation to create user
 * preferences.
 */
public interface CreatePreferencesNetwork {

    /**
     * Takes the wire entity and yields the domain model, so mapping happens in the implementation.
     * Failures arrive inside Result rather than as a thrown exception.
     */
    Object createPreferences_gIAlu_s(@NotNull PreferenceEntity preferenceEntity,  @NotNull Continuation<? super Result<PreferenceDomain>> $completion);

}
