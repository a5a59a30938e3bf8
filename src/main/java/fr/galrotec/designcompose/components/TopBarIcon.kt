package fr.galrotec.designcompose.components

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * Create a TopBarIcon
 */
data class TopBarIcon(
    @DrawableRes val icon: Int,
    @StringRes val contentDescription: Int,
    val action: () -> Unit,
)
