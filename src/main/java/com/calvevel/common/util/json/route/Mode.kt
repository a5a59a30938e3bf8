/*
 * Describes a mode read from JSON with its text, background color and components, and is
 * parcelable for Android. The derived color and the emptiness check both scan the components. Two
 * modes are equal when their text matches, whatever their components.
 */
package com.calvevel.common.util.json.route

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class Mode(
    val text: String? = null,
    @SerialName("background_color") val backgroundColor: String? = null,
    val components: List<Components> = emptyList()
) : Parcelable {

    // Color of the first text component that has one, else the default color
    val color: String by lazy {
        // Computed once, on first access; text components whose color is null or blank are
        // skipped.
        components.find {
            it.isTextType() && it.color != null && it.color!!.isEmpty().not()
        }?.color
            ?: COLOR_DEFAULT
    }

    val isNotEmpty: Boolean
        get() {
            for (component in components) {
                // Any component that is not a blank text component makes the mode non-empty, so an
                // empty list gives false.
                if ((component.isTextType() && component.text.isNullOrEmpty()).not()) {
                    return true
                }
            }
            return false
        }

    // Equality and hash only depend on the text
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Mode) return false
        return text == other.text
    }

    override fun hashCode(): Int = text?.hashCode() ?: 0

    companion object {
        const val COLOR_DEFAULT = "#FF000000"
    }
}
