package com.calvevel.account.data.favorites.features.fetchfavorites.datasources.remote.interfaces;

import com.calvevel.account.domain.favorites.model.FavoriteDomain;

import java.util.List;

import kotlin.Result;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Counterpart of FetchFavoritesApi that yields FavoriteDomain models wrapped in Result, so callers
 * check failure on the returned value.
 */
public interface FetchFavoritesNetwork {
    Object fetchFavorites_IoAF18A(@NotNull Continuation<? super Result<? extends List<FavoriteDomain>>> $completion);
    Object fetchFavorite_gIAlu_s(@NotNull String id, @NotNull Continuation<? super Result<FavoriteDomain>> $completion);
}
