/*
 * Room table row for a saved place, keyed by uuid; poiId and label may be null, address may not.
 */
package com.calvevel.account.domain.favorites.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class FavoriteDomain(
    @PrimaryKey val uuid: String = "",
    val poiId: String?,
    val label: String?,
    val address: String,
    val showHome: Boolean,
    val type: Type,
) {

    enum class Type {
        HOME,
        WORK,
        OTHER,
    }
}
