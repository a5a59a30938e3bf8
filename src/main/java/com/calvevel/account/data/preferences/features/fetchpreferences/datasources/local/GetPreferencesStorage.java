/*
 * Local-storage contract for reading preferences, either once as a suspend call or as a Flow of
 * updates.
 */
package com.calvevel.account.data.preferences.features.fetchpreferences.datasources.local;

import com.calvevel.account.domain.preferences.model.PreferenceDomain;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface GetPreferencesStorage {
    Object getPreferences(@NotNull Continuation<? super PreferenceDomain> continuation);

    /**
     * The Flow is returned without suspending, and values arrive only as it is collected.
     */
    @NotNull
    Flow<PreferenceDomain> getPreferencesFlow();
}
