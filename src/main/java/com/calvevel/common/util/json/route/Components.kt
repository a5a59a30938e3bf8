/*
 * Components models one serializable, parcelable piece of a route display, such as text, a picto,
 * a remote image, a line break, logos or an exponent, chosen by its type string. JSON keys map to
 * properties through SerialName. The raw logos list stays private and is exposed only through the
 * filtered assets property. Equality ignores fallbacks and logos, and companion builders pair each
 * factory with its type constant.
 */
package com.calvevel.common.util.json.route

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When JSON has no type key, type becomes "unknown", which none of the is*Type checks match.
 */
@Serializable
@Parcelize
data class Components(
    @SerialName("text") val text: String? = null,
    @SerialName("url") val url: String? = null,
    @SerialName("type") val type: String = UNKNOWN_TYPE,
    @SerialName("picto_id") val pictoId: String? = null,
    @SerialName("color") val color: String? = null,
    @SerialName("fallback") val fallbacks: List<Components> = emptyList(),
    @SerialName("size") val size: String? = null,
    @SerialName("logos") private val _assets: List<ComponentAsset> = emptyList()
) : Parcelable {
    // Only the assets meant for Android
    @IgnoredOnParcel
    val assets: List<ComponentAsset> by lazy { _assets.filter { it.isForAndroid() } }

    /**
     * Two components that differ only in fallbacks or logos compare equal, because only text,
     * type, pictoId, color, size and url are compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is Components) return false
        val components = other

        return text == components.text
                && type == components.type
                && pictoId == components.pictoId
                && color == components.color
                && size == components.size
                && url == components.url
    }

    /**
     * Nulls hash as 0 and each step multiplies by 31. Size is left out of the hash, but equal
     * objects still get equal hashes because the hash uses a subset of the compared fields.
     */
    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + (text?.hashCode() ?: 0)
        result = 31 * result + (pictoId?.hashCode() ?: 0)
        result = 31 * result + (color?.hashCode() ?: 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        return result
    }

    /**
     * All type checks ignore case, so "EXPOSANT" and "exposant" both match.
     */
    fun isExponentType(): Boolean {
        return EXPOSANT_TYPE.equals(type, ignoreCase = true)
    }

    fun isLogoType(): Boolean {
        return LOGOS_TYPE.equals(type, ignoreCase = true)
    }

    fun isNewLine(): Boolean {
        return NEWLINE_TYPE.equals(type, ignoreCase = true)
    }

    fun isPictoType(): Boolean {
        return PICTO_TYPE.equals(type, ignoreCase = true)
    }

    fun isPictoURLType(): Boolean {
        return PICTO_URL_TYPE.equals(type, ignoreCase = true)
    }

    fun isTextType(): Boolean {
        return TEXT_TYPE.equals(type, ignoreCase = true)
    }

    @Suppress("PropertyName")
    companion object {
        private const val UNKNOWN_TYPE = "unknown"
        private const val NEWLINE_TYPE = "newline"
        private const val TEXT_TYPE = "text"
        private const val PICTO_TYPE = "picto"
        private const val LOGOS_TYPE = "logos"
        private const val PICTO_URL_TYPE = "picto_url"
        private const val EXPOSANT_TYPE = "exposant"

        /**
         * JvmOverloads gives Java callers a text-only overload. The default color is an empty
         * string, not null.
         */
        @JvmOverloads
        fun buildTextComponents(text: String, color: String = ""): Components {
            return Components(text = text, type = TEXT_TYPE, color = color)
        }

        fun buildPictoComponents(pictoId: String, color: String = ""): Components {
            return Components(type = PICTO_TYPE, pictoId = pictoId, color = color)
        }

        fun buildNewLineComponents(): Components {
            return Components(type = NEWLINE_TYPE)
        }

        /**
         * Vararg fallbacks are turned into a list in the order they are passed.
         */
        fun buildRemoteImageComponents(url: String, vararg fallbacks: Components): Components {
            return Components(url = url, type = PICTO_URL_TYPE, fallbacks = fallbacks.toList())
        }
    }
}
