/*
 * Describes a saved place as Gson maps it to JSON, each property bound to the key in its
 * SerializedName, so poiId reads the key poiID with that exact casing. The Type annotation lets
 * lint limit type to HOME, WORK or OTHER.
 */
package com.calvevel.account.network.useraccount.dto

import androidx.annotation.StringDef
import com.google.gson.annotations.SerializedName

data class FavoriteDto(
    @SerializedName("uuid")
    val uuid: String?,
    @SerializedName("poiID")
    val poiId: String?,
    @SerializedName("label")
    val label: String?,
    @SerializedName("address")
    val address: String,
    @SerializedName("showHome")
    val showHome: Boolean,
    @SerializedName("type")
    @Type val type: String?
) {
    @Retention(AnnotationRetention.RUNTIME)
    @StringDef(TYPE_HOME, TYPE_WORK, TYPE_OTHER)
    annotation class Type
    companion object {
        const val TYPE_HOME = "HOME"
        const val TYPE_WORK = "WORK"
        const val TYPE_OTHER = "OTHER"
    }
}
