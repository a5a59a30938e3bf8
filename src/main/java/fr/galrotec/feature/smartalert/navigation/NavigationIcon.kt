package fr.galrotec.feature.smartalert.navigation

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import fr.galrotec.feature.smartalert.R

/**
 * Icone de navigation.
 *
 * @param icon Ressource drawable d'icon
 * @param contentDescription Ressource de texte pour la description du contenu
 * @param topBarEvent [topBarEvent] associé à l'icone.
 */
sealed class NavigationIcon(
    @DrawableRes open val icon: Int,
    @StringRes open val contentDescription: Int,
    open val topBarEvent: TopBarEvent?
) {

    /**
     * Personnalisé
     */
    data class CustomNavigationIcon(
        @DrawableRes override val icon: Int,
        @StringRes override val contentDescription: Int,
        override val topBarEvent: TopBarEvent
    ) : NavigationIcon(icon, contentDescription, topBarEvent)

    /**
     * Fermer
     */
    data object CloseNavigationIcon :
        NavigationIcon(
            R.drawable.design_ic_clear,
            R.string.common_close,
            TopBarEvent.CLOSE
        )

    /**
     * Retour
     */
    data object BackNavigationIcon : NavigationIcon(
        R.drawable.design_ic_nav_arrow,
        R.string.common_back,
        TopBarEvent.BACK
    )
}
