package com.calvevel.account.data.favorites.features.savefavorites.datasources.remote.interfaces;

import com.calvevel.account.data.favorites.entities.FavoriteEntity;
import com.calvevel.account.domain.favorites.model.FavoriteDomain;

import kotlin.Result;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Takes the API's FavoriteEntity but hands back FavoriteDomain inside Result, so callers check
 * failure on the returned value.
 */
public interface CreateFavoritesNetwork {
    Object createFavorite_gIAlu_s(@NotNull FavoriteEntity favorite, @NotNull Continuation<? super Result<FavoriteDomain>> $completion);

    Object updateFavorite_0E7RQCE(@NotNull String id, @NotNull FavoriteEntity favorite, @NotNull Continuation<? super Result<FavoriteDomain>> $completion);
}
