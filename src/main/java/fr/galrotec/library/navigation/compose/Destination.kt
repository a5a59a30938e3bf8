/*
 * Describes a screen by route, with an optional title resource and navigation icon.
 */
package fr.galrotec.library.navigation.compose

import androidx.annotation.StringRes

data class Destination(
    val route: String,
    @StringRes val title: Int? = null,
    val navigationIcon: NavigationIcon? = null
)
