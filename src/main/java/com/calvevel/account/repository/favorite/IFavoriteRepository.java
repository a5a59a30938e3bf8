/*
 * Declares a nullable list of favorites behind a setter and a getter; null may be both stored and
 * returned.
 */
package com.calvevel.account.repository.favorite;

import com.calvevel.account.model.Favorite;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public interface IFavoriteRepository {

    void setFavorites(@Nullable List<Favorite> object);

    @Nullable
    List<Favorite> getFavorites();
}
