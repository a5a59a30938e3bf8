/*
 * Drives the splash screen and starts a navigation session. startNavigation sets the map style and
 * camera, then resets the flags and fetches routes. When a route is found, it sets debug mode,
 * starts the service and navigation, and then moves to the Navigation screen. All screen flags
 * live in the model flow, and state maps each change through the mapper, wiring in the close and
 * permission callbacks. The two permission methods switch between showing the error and asking
 * again.
 */
package com.garlano.present.feature.splash

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garlano.designsystemmodels.feature.SplashUiModel
import com.garlano.present.common.navigation.Action
import com.garlano.present.common.navigation.ActionHandler
import com.garlano.present.common.navigation.BackStackNavigation
import com.garlano.present.common.navigation.EventActionHandler
import com.garlano.present.common.navigation.RssNavigationIntent
import com.garlano.present.common.navigation.Screen
import com.garlano.present.common.service.NavigationServiceManager
import com.garlano.present.feature.map.mapper.SplashUiMapper
import com.elrotor.api.RssNavigationDebugCore
import com.elrotor.api.RssNavigationMapCore
import com.elrotor.api.RssNavigationNavigationCore
import com.elrotor.api.RssNavigationRoutesCore
import com.elrotor.domain.route.model.RouteRequestDomain
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.Locale

class SplashViewModel(
    private val rssNavigationMapCore: RssNavigationMapCore,
    private val rssNavigationRoutesCore: RssNavigationRoutesCore,
    private val rssNavigationNavigationCore: RssNavigationNavigationCore,
    private val rssNavigationDebugCore: RssNavigationDebugCore,
    private val navigationServiceManager: NavigationServiceManager,
    private val splashUiMapper: SplashUiMapper,
    private val actionHandler: ActionHandler,
) : ViewModel(), EventActionHandler {

    /**
     * This is the single mutable source of screen flags, and every update re-emits through state.
     */
    private val model = MutableStateFlow(SplashState())

    /**
     * The flow starts eagerly, so mapLoading is shown only until the mapper handles the first
     * SplashState.
     */
    val state: StateFlow<SplashUiModel> = model
        .map { splashUiMapper.map(it, ::onCloseNavigationClick, ::onPermissionsNavigationClick) }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = splashUiMapper.mapLoading(),
        )

    /**
     * Turning off requestPermissions here stops the permission prompt and shows the error instead,
     * which is the reverse of onPermissionsNavigationClick.
     */
    fun errorPermissions() = model.update {
        it.copy(errorPermissions = true, requestPermissions = false)
    }

    override fun handle(action: Action) = actionHandler.handle(action)

    /**
     * The close button finishes the navigation through the action handler.
     */
    fun onCloseNavigationClick() = actionHandler.handle(Action.LaunchIntent(RssNavigationIntent.Finish))

    fun onPermissionsNavigationClick() = model.update {
        it.copy(errorPermissions = false, requestPermissions = true)
    }

    fun startNavigation(screen: Screen.Splash) {
        // The work runs on the IO dispatcher, and the model is still changed through the atomic
        // MutableStateFlow.update.
        viewModelScope.launch(Dispatchers.IO) {
            // The locale string is read as a BCP 47 tag, so "es-ES" gives Spanish as used in
            // Spain.
            rssNavigationMapCore.setMapStyleConfig(
                screen.lightTheme,
                screen.darkTheme,
                screen.layer,
                Locale.forLanguageTag(screen.locale),
                screen.userClient,
            )
            rssNavigationMapCore.updateCameraMapTrackingUserLocation()

            // Every flag is reset, so a retry after an earlier error goes back to plain loading.
            model.update {
                it.copy(
                    loading = true,
                    errorRouteNotFound = false,
                    errorPermissions = false,
                    requestPermissions = false,
                )
            }

            val fetchRoutesResult = rssNavigationRoutesCore.fetchRoutes(screen.origin, screen.destination, screen.steps)

            // Only the first route is used, and a failed fetch or an empty list both end here.
            val routeDomain = fetchRoutesResult.getOrNull()?.routes?.firstOrNull()
            // When no route is found, the screen shows route-not-found, and the service and
            // navigation are never started.
            if (routeDomain == null) {
                model.update { it.copy(loading = false, errorRouteNotFound = true) }
                return@launch
            }

            // Debug mode is set before the service and navigation start.
            rssNavigationDebugCore.setDebugMode(screen.debug)

            navigationServiceManager.startService()

            rssNavigationNavigationCore.startNavigation(
                RouteRequestDomain(screen.origin, screen.destination, screen.steps),
                routeDomain,
            )

            // The screen changes only after navigation has been started with the chosen route.
            handle(Action.Navigate(BackStackNavigation.Replace(Screen.Navigation)))
        }
    }
}
