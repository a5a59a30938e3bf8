package fr.galrotec.feature.aroundme.navigation

import androidx.activity.compose.LocalActivity
import androidx.compose.runtime.Composable
import fr.galrotec.feature.transit.details.ui.model.TransitTimeOptionParams
import fr.galrotec.library.design.manager.StatusBarProvider
import fr.galrotec.library.design.model.StatusBarStyle

@Composable
internal fun StatusBarConfiguration(isRssStyle: Boolean) {
    // If the host activity is not a StatusBarProvider, the status bar is left unchanged.
    val activity = LocalActivity.current as? StatusBarProvider ?: return
    if (isRssStyle) {
        activity.configureStatusBar(StatusBarStyle.RSS, true)
    } else {
        activity.configureStatusBar(StatusBarStyle.TRANSPARENT, true)
    }
}

internal fun shouldShowStatusBar(currentScreen: Any): Boolean {
    // Only these three types return true; any other value, whatever its type, returns false.
    return when (currentScreen) {
        is AroundMeScreen.Search -> true
        is AroundMeScreen.PhotoFullScreen -> true
        is TransitTimeOptionParams -> true
        else -> false
    }
}
