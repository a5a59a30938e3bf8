package com.calvevel.account.data.favorites.features.deletefavorites.datasources.remote.interfaces;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * On success the Result carries Unit. On failure it carries the error.
 */
public interface DeleteFavoritesNetwork {
    public abstract Object deleteFavorite_gIAlu_s(@NotNull String id,@NotNull Continuation<? super Result<Unit>> $completion);

}
