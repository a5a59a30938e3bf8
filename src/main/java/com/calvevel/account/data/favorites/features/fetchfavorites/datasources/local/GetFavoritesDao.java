/*
 * Room DAO for reading cached favorites: the whole table once, one row by uuid, or as a Flow that
 * emits the table again after each change.
 */
package com.calvevel.account.data.favorites.features.fetchfavorites.datasources.local;

import androidx.room.Dao;
import androidx.room.Query;

import com.calvevel.account.domain.favorites.model.FavoriteDomain;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Dao
public interface GetFavoritesDao {
    @Query("SELECT * FROM favoritedomain")
    @Nullable
    public abstract List<FavoriteDomain> getFavorites();

    /**
     * Returns null when no row has the given uuid.
     */
    @Query("SELECT * FROM favoritedomain WHERE uuid = :id")
    @Nullable
    public abstract FavoriteDomain getFavorite(@NotNull String id);

    @Query("SELECT * FROM favoritedomain")
    @NotNull
    public abstract Flow<List<FavoriteDomain>> getFavoritesFlow();
}
