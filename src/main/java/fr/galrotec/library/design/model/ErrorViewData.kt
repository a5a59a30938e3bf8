/*
 * Holds display data for a single error. The title and the message may each be given as text or as
 * a string resource.
 */
package fr.galrotec.library.design.model

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class ErrorViewData(
    @ColorRes val backgroundTintColor: Int,
    @DrawableRes val iconRes: Int,
    val title: String? = null,
    @StringRes val titleRes: Int? = null,
    @ColorRes val titleColorRes: Int,
    val errorMessage: String? = null,
    @StringRes val errorMessageRes: Int? = null
)
