/*
 * Retrofit declarations that read favorites over HTTP GET, either the whole list or one item whose
 * id fills the {id} path segment. Each is a Kotlin suspend function seen from Java, so the result
 * arrives through the trailing Continuation.
 */
package com.calvevel.account.data.favorites.features.fetchfavorites.datasources.remote.interfaces;

import com.calvevel.account.data.favorites.entities.FavoriteEntity;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface FetchFavoritesApi {
    /**
     * Get All favorites
     */
    @GET("api/v2/user/favorite")
    Object fetchFavorites(@NotNull Continuation<? super List<FavoriteEntity>> $completion);

    /**
     * Get a specific favorite
     */
    @GET("api/v2/user/favorite/{id}")
    Object fetchFavorite(@Path("id") @NotNull String id, @NotNull Continuation<? super FavoriteEntity> $completion);
}
