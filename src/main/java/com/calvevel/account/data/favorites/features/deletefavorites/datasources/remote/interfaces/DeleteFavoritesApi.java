/*
 * Retrofit suspend call that deletes one favorite on the server, chosen by its id.
 */
package com.calvevel.account.data.favorites.features.deletefavorites.datasources.remote.interfaces;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Response;
import retrofit2.http.DELETE;
import retrofit2.http.Path;

public interface DeleteFavoritesApi {
    /**
     * Returning Response<Unit> lets the caller read the HTTP status itself, while the reply
     * carries no decoded value.
     */
    @DELETE(value = "api/v2/user/favorite/{id}")
    public abstract Object deleteFavorite(
            @NotNull
            @Path(value = "id")
            String id,
            @NotNull
            Continuation<? super Response<Unit>> $completion);
}
