/*
 * Declares callback-style create, fetch, list, update and delete operations on favorites. Each
 * method returns void, takes a success callback and an Exception callback, and does not suspend.
 * Java lambdas passed here must return Unit.INSTANCE because the callback types are Kotlin
 * functions returning Unit.
 */
package com.calvevel.account.service.favorite;

import com.calvevel.account.model.Favorite;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

/**
 * Public API for the favorite service.
 */
public interface IFavoriteService {

    void createFavorite(@NotNull Favorite favorite, @NotNull Function1<? super Favorite, Unit> onSuccess, @NotNull Function1<? super Exception, Unit> onError);

    void fetchFavorite(@NotNull String favoriteId, @NotNull Function1<? super Favorite, Unit> onSuccess, @NotNull Function1<? super Exception, Unit> onError);

    void fetchFavorites(@NotNull Function1<? super List<Favorite>, Unit> onSuccess, @NotNull Function1<? super Exception, Unit> onError);

    void updateFavorite(@NotNull Favorite favorite, @NotNull Function1<? super Favorite, Unit> onSuccess, @NotNull Function1<? super Exception, Unit> onError);

    /**
     * Deletion has no result to pass on, so success is signalled by a no-argument Function0 rather
     * than a Function1.
     */
    void deleteFavorite(@NotNull String favoriteId, @NotNull Function0<Unit> onSuccess, @NotNull Function1<? super Exception, Unit> onError);
}
