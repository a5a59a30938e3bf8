/*
 * Serializable favorite record for kotlinx.serialization; poiId reads and writes the key poiID,
 * and an absent poiId or label defaults to null.
 */
package com.calvevel.account.data.favorites.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FavoriteEntity(
    val uuid: String?,
    @SerialName("poiID") val poiId: String? = null,
    val label: String? = null,
    val address: String,
    val showHome: Boolean,
    @Type val type: String?,
) {
    companion object {
        const val TYPE_HOME = "HOME"
        const val TYPE_WORK = "WORK"
        const val TYPE_OTHER = "OTHER"
    }

    @Retention(AnnotationRetention.RUNTIME)
    annotation class Type
}
