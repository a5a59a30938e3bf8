/*
 * Holds display data for an error with several messages: a required title resource and plain-text
 * message strings.
 */
package fr.galrotec.library.design.model

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class ErrorsViewData(
    @ColorRes val backgroundTintColor: Int,
    @DrawableRes val iconRes: Int,
    @StringRes val titleRes: Int,
    @ColorRes val titleColorRes: Int,
    val errorMessages: List<String>
)
