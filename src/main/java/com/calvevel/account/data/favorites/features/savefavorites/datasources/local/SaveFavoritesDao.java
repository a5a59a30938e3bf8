/*
 * Room DAO for writing favorites to the local FavoriteDomain table, one at a time or as a list.
 */
package com.calvevel.account.data.favorites.features.savefavorites.datasources.local;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Update;

import com.calvevel.account.domain.favorites.model.FavoriteDomain;

import java.util.List;

import org.jetbrains.annotations.NotNull;

@Dao
public interface SaveFavoritesDao {
    /**
     * A row that clashes on a key is replaced rather than causing an error, so saving an existing
     * favorite overwrites it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void saveFavorites(@NotNull List<FavoriteDomain> favorite);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void saveFavorite(@NotNull FavoriteDomain favorite);

    /**
     * The generated update matches the row by uuid.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    void updateFavorite(@NotNull FavoriteDomain favorite);
}
