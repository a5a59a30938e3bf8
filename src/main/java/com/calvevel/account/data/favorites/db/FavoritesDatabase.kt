/*
 * Room database storing FavoriteDomain rows, with FavoriteTypeConverter registered for field types
 * Room can't store directly; Room generates the class and implements the three DAO properties,
 * which split reading, saving and deleting.
 */
package com.calvevel.account.data.favorites.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.calvevel.account.data.favorites.features.deletefavorites.datasources.local.DeleteFavoritesDao
import com.calvevel.account.data.favorites.features.fetchfavorites.datasources.local.GetFavoritesDao
import com.calvevel.account.data.favorites.features.savefavorites.datasources.local.SaveFavoritesDao
import com.calvevel.account.domain.favorites.model.FavoriteDomain
import com.calvevel.account.domain.favorites.model.FavoriteTypeConverter

@Database(
    entities = [FavoriteDomain::class],
    version = 1,
)
@TypeConverters(value = [FavoriteTypeConverter::class])
abstract class FavoritesDatabase : RoomDatabase() {
    abstract val getFavoritesDao: GetFavoritesDao
    abstract val saveFavoritesDao: SaveFavoritesDao
    abstract val deleteFavoritesDao: DeleteFavoritesDao

    companion object {
        const val DATABASE_NAME = "favorites_db"
    }
}
