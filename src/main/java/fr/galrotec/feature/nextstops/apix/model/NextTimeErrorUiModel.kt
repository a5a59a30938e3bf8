/*
 * Error state for a time row: a message string resource and an optional icon resource.
 */
package fr.galrotec.feature.nextstops.apix.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class NextTimeErrorUiModel(
        @StringRes val errorTextId: Int,
        @DrawableRes val iconId: Int? = null
)
