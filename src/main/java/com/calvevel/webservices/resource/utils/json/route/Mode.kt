/*
 * Holds a route mode's text, background color and components, serializable and parcelable. Its
 * color and emptiness are derived from the components. Equality and hashing look only at text.
 */
package com.calvevel.webservices.resource.utils.json.route

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class Mode(
    val text: String? = null,
    @SerialName("background_color") val backgroundColor: String? = null,
    val components: List<Components> = emptyList()
) : Parcelable {
    /**
     * Color of the first text component that has one, or [COLOR_DEFAULT].
     */
    @IgnoredOnParcel
    val color: String by lazy {
        // Lazy and not parcelled, so this is recomputed on first access after unparcelling.
        components.firstOrNull { it.isTextType() && !it.color.isNullOrEmpty() }?.color ?: COLOR_DEFAULT
    }

    /**
     * An empty list gives false. A non-text component, or a text component with text, gives true.
     */
    val isNotEmpty: Boolean
        get() = components.any { !(it.isTextType() && it.text.isNullOrEmpty()) }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Mode) return false
        // Modes differing only in components or background color compare equal.
        return text == other.text
    }

    override fun hashCode(): Int {
        return text?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "Mode(text=$text, backgroundColor=$backgroundColor, components=$components)"
    }

    companion object {
        const val COLOR_DEFAULT = "#FF000000"
    }
}
