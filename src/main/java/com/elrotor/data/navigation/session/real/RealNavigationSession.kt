/*
 * Builds a navigation session driven by device location. A GoogleLocationEngine bound to the given
 * looper feeds an AndroidMapLibreNavigation created with the inherited options. The listeners are
 * attached during construction, and dispose destroys the navigation.
 */
package com.elrotor.data.navigation.session.real

import android.content.Context
import android.os.Looper

import com.elrotor.data.navigation.session.NavigationListeners
import com.elrotor.data.navigation.session.NavigationSession

import org.maplibre.navigation.core.location.engine.GoogleLocationEngine
import org.maplibre.navigation.core.navigation.AndroidMapLibreNavigation

class RealNavigationSession(
    context: Context,
    override val listeners: NavigationListeners,
    looper: Looper
) : NavigationSession() {

    override val locationEngine = GoogleLocationEngine(
        context,
        looper
    )

    /**
     * Declared after locationEngine, since property initializers run in order and the engine must
     * exist here.
     */
    override val navigation = AndroidMapLibreNavigation(
        context,
        options,
        locationEngine
    )

    init {
        // Runs after both properties are initialized, so navigation is ready to receive the
        // listeners.
        applyListeners(navigation)
    }

    override fun dispose() {
        navigation.onDestroy()
    }
}
