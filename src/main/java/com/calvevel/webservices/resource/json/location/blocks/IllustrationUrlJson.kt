/*
 * Pairs an illustration URL with its type, and can be both serialized to JSON and passed as a
 * Parcelable.
 */
package com.calvevel.webservices.resource.json.location.blocks

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class IllustrationUrlJson(
    val type: Type,
    val url: String
) : Parcelable {
    @Serializable
    enum class Type {
        /**
         * JSON "absolute" maps here; Unknown has no SerialName, so its JSON name stays "Unknown".
         */
        @SerialName("absolute")
        Absolute,

        Unknown,
    }
}
