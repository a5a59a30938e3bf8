package fr.galrotec.feature.smartalert.navigation

import androidx.annotation.StringRes

/**
 * Destinations de navigation.
 *
 * @param route Alias de navigation
 * @param title Titre
 * @param navigationIcon Icône de Navigation
 */
data class Destination(
    val route: String,
    @StringRes val title: Int? = null,
    val navigationIcon: NavigationIcon? = null
)
