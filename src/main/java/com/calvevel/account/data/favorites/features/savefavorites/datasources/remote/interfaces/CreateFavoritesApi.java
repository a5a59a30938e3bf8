/*
 * Retrofit declarations that send a favorite to the server as the request body and suspend until
 * the server's FavoriteEntity reply is parsed.
 */
package com.calvevel.account.data.favorites.features.savefavorites.datasources.remote.interfaces;

import com.calvevel.account.data.favorites.entities.FavoriteEntity;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * Creation is a PUT on the collection path, while an update is a POST on the item path, with the
 * id filling {id}.
 */
public interface CreateFavoritesApi {
    /**
     * Send new favorite
     */
    @PUT("api/v2/user/favorite")
    Object createFavorite(@Body @NotNull FavoriteEntity favorite, @NotNull Continuation<? super FavoriteEntity> $completion);

    /**
     * Update an existing favorite.
     */
    @POST("api/v2/user/favorite/{id}")
    Object updateFavorite(@Path("id") @NotNull String id, @Body @NotNull FavoriteEntity favorite, @NotNull Continuation<? super FavoriteEntity> $completion);
}
