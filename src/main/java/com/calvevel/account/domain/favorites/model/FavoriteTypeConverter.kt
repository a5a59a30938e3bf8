/*
 * Room type converter that stores FavoriteDomain.Type as its enum name.
 */
package com.calvevel.account.domain.favorites.model

import androidx.room.TypeConverter

class FavoriteTypeConverter {

    @TypeConverter
    fun fromType(type: FavoriteDomain.Type): String {
        return type.name
    }

    @TypeConverter
    fun toType(type: String): FavoriteDomain.Type {
        // Throws IllegalArgumentException when no constant has this name.
        return FavoriteDomain.Type.valueOf(type)
    }
}
