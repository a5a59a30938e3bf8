/*
 * Declares a suspend-style save of one PreferenceDomain value: the caller passes a Continuation,
 * and the call completes with Unit, so nothing from the stored value comes back.
 */
package com.calvevel.account.data.preferences.features.savepreferences.datasources.local;

import com.calvevel.account.domain.preferences.model.PreferenceDomain;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CreatePreferencesStorage {

    Object createPreferences(@NotNull PreferenceDomain preferenceDomain,  @NotNull Continuation<? super Unit> $completion);
}
