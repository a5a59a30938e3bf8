/*
 * Sealed set of top-bar navigation icons, each pairing a drawable, a content-description string
 * and a TopBarEvent; the two built-in objects use fixed library resources, while
 * CustomNavigationIcon takes caller values.
 */
package fr.galrotec.library.navigation.compose

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import fr.galrotec.library.navigation.R

/**
 * topBarEvent is nullable here, yet every subclass shown supplies a non-null event.
 */
sealed class NavigationIcon(
    @DrawableRes open val icon: Int,
    @StringRes open val contentDescription: Int,
    open val topBarEvent: TopBarEvent?
) {
    data object BackNavigationIcon : NavigationIcon(
        icon = R.drawable.design_ic_nav_arrow,
        contentDescription = R.string.common_back,
        topBarEvent = TopBarEvent.BACK
    )

    data object CloseNavigationIcon : NavigationIcon(
        icon = R.drawable.design_ic_clear,
        contentDescription = R.string.common_close,
        topBarEvent = TopBarEvent.CLOSE
    )

    /**
     * Overrides the open properties with caller values, requiring a non-null event, and passes the
     * same values to the base constructor.
     */
    data class CustomNavigationIcon(
        override val icon: Int,
        override val contentDescription: Int,
        override val topBarEvent: TopBarEvent
    ) : NavigationIcon(
        icon = icon,
        contentDescription = contentDescription,
        topBarEvent = topBarEvent
    )
}
