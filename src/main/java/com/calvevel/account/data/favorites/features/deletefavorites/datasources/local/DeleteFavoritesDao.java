/*
 * Room DAO for deleting cached favorites, either all at once or one row by its uuid.
 */
package com.calvevel.account.data.favorites.features.deletefavorites.datasources.local;

import androidx.room.Dao;
import androidx.room.Query;

import org.jetbrains.annotations.NotNull;

@Dao
public interface DeleteFavoritesDao {
    @Query("DELETE FROM favoritedomain")
    public abstract void deleteAllFavorite();

    /**
     * The lowercase table name still matches FavoriteDomain because SQLite table names are
     * case-insensitive.
     */
    @Query("DELETE FROM favoritedomain WHERE uuid = :id")
    public abstract void deleteFavorite(@NotNull String id);
}
