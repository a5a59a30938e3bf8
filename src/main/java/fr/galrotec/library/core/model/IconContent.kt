/*
 * Icon given either as a drawable resource id or by name, with the named form color-filtered by
 * default.
 */
package fr.galrotec.library.core.model

import androidx.annotation.DrawableRes

sealed interface IconContent{
    data class IconId (
        @DrawableRes val iconId: Int
    ) : IconContent

    data class IconName (
        val name: String,
        val withColorFilter: Boolean = true
    ) : IconContent

}
