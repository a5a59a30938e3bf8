/*
 * Pairs a top bar drawable with the string resource used as its content description.
 */
package fr.galrotec.designcompose.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class TopBarIconUiModel(
    @DrawableRes val icon: Int,
    @StringRes val contentDescription: Int,
)
