/*
 * Holds one signpost item of a road-book action, decoded from JSON with snake_case keys by
 * kotlinx.serialization and passed between Android components as a Parcelable. Every field is
 * optional and defaults to null, and the raw style text is mapped on each read to a Style
 * constant.
 */
package com.calvevel.common.model.dao.roadbook

import android.os.Parcelable
import androidx.annotation.IntDef
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * DAO représentant une action de type signpost.item
 *
 */
@Serializable
@Parcelize
data class RoadBookActionSignpostItem(
    @SerialName("background_color") val backgroundColor: String? = null,
    @SerialName("style") val style: String? = null,
    @SerialName("type") val type: String? = null,
    @SerialName("value") val value: String? = null,
    @SerialName("foreground_color") val foregroundColor: String? = null,
) : Parcelable {
    /**
     * Matching is case-sensitive: style "bold" gives 1, "italic" gives 2, and any other text, such
     * as "Bold" or null, gives 0.
     */
    companion object {
        const val STYLE_NORMAL:Int = 0
        const val STYLE_BOLD:Int   = 1
        const val STYLE_ITALIC:Int = 2
    }

    @IntDef(STYLE_NORMAL, STYLE_BOLD, STYLE_ITALIC)
    @Retention(AnnotationRetention.RUNTIME)
    annotation class Style

    /**
     * Style du texte sous forme de constante STYLE_*
     */
    @Style
    val styleInt:Int
        get() = when (style){
            "bold" -> STYLE_BOLD
            "italic" -> STYLE_ITALIC
            else -> STYLE_NORMAL
        }
}
