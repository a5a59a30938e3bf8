/*
 * Pairs light and dark strings in one parcelable value.
 */
package fr.galrotec.library.navigation.extras

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class IconDarkLight(
    val light: String,
    val dark: String,
) : Parcelable
