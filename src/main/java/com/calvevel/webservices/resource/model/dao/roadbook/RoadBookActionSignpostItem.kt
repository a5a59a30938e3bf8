package com.calvevel.webservices.resource.model.dao.roadbook

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class RoadBookActionSignpostItem
/**
 * Omitted JSON keys deserialize as null.
 */
constructor(
    @SerialName("background_color")
    val backgroundColor: String? = null,
    val style: String? = null,
    val type: String? = null,
    val value: String? = null,
    @SerialName("foreground_color")
    val foregroundColor: String? = null
) : Parcelable {

    // Exact, case-sensitive match; null, "Bold" or any unknown style falls back to STYLE_NORMAL,
    // so this is always 0, 1 or 2.
    @Style
    val styleInt: Int
        get() = when (style) {
            "normal" -> STYLE_NORMAL
            "bold" -> STYLE_BOLD
            "italic" -> STYLE_ITALIC
            else -> STYLE_NORMAL
        }

    @Retention(AnnotationRetention.RUNTIME)
    annotation class Style

    companion object {
        const val STYLE_NORMAL = 0
        const val STYLE_BOLD = 1
        const val STYLE_ITALIC = 2
    }
}
