/*
 * Local-storage contract for removing every stored preference. It is a suspend function that
 * resumes with Unit once the deletion is done.
 */
package com.calvevel.account.data.preferences.features.deletepreferences.datasources.local;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface DeletePreferencesStorage {

    Object deleteAllPreferences(@NotNull Continuation<? super Unit> continuation);
}
