/*
 * Starts walking guidance on a one-step route and then stops it through NavigationServiceManager.
 * The test collects MainNavigator's navigation intents, reads the location shadow from the ElroTor
 * container's context, and starts the navigation core before starting RssNavigationService, which
 * must then hold exactly one location listener. After the stop is requested, the service is
 * destroyed by hand and the looper is idled. The test then expects no listener left and a single
 * Finish intent.
 */
package com.elrotor.api

import android.app.Application
import android.content.Context
import android.location.LocationManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.elrotor.api.di.KoinApplicationElroTor
import com.elrotor.domain.itinerary.model.Destination
import com.elrotor.domain.itinerary.model.Origin
import com.elrotor.domain.location.model.PositionDomain
import com.elrotor.domain.route.model.LegStepDomain
import com.elrotor.domain.route.model.PathStyleDomain
import com.elrotor.domain.route.model.RouteDomain
import com.elrotor.domain.route.model.RouteLegDomain
import com.elrotor.domain.route.model.RouteRequestDomain
import com.elrotor.domain.route.model.StepManeuverDomain
import com.elrotor.domain.route.model.TransportModeDomain
import com.garlano.present.common.navigation.MainNavigator
import com.garlano.present.common.navigation.RssNavigationIntent
import com.garlano.present.common.service.NavigationServiceManager
import com.garlano.ui.provider.KoinGarlaNo
import com.garlano.ui.service.RssNavigationService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * "Quitter la navigation" stops the guidance's service: the session stops following the fixes and the guidance screen closes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GuidanceStopTest {

    private val application: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun `stopping the guidance's service ends the guidance`() {
        val koin = KoinGarlaNo.getOrInit(application).koin
        val intents = mutableListOf<RssNavigationIntent>()
        // Main.immediate starts collecting inside launch on the test's main thread, so the
        // collector is subscribed before anything is emitted and misses no intent.
        val scope = CoroutineScope(Dispatchers.Main.immediate)
        scope.launch { koin.get<MainNavigator>().intentNavigationEvents().collect { intents += it } }
        // The guidance's location service: the navigator's own container's context, kept from the process's first start.
        val fixes = shadowOf(KoinApplicationElroTor.getInstance(application).application.get<Context>().getSystemService(LocationManager::class.java))
        // The arrival maneuver lies at the destination point, written as longitude then latitude,
        // while PositionDomain takes latitude first.
        val arrival = LegStepDomain(
            null, 0.0, 0.0, "", "walking", StepManeuverDomain(null, null, null, 0.0, 0.0, listOf(2.35, 48.86)), emptyList(), null, null, null, null,
        )
        koin.get<RssNavigationNavigationCore>().startNavigation(
            RouteRequestDomain(Origin(null, TransportModeDomain.WALK, null), Destination(PositionDomain(48.86, 2.35)), emptyList()),
            RouteDomain(
                null, null, 0.0, null, 0.0, null, null,
                listOf(RouteLegDomain(null, listOf(arrival), 0.0, 0.0, null, null, null, PathStyleDomain.SOLID)), false, null,
            ),
        )
        // The service is started only after startNavigation, and the next assertion shows that it
        // registered one location listener.
        val service = Robolectric.buildService(RssNavigationService::class.java).create().startCommand(0, 0)
        assertEquals(1, fixes.locationUpdateListeners.size)

        koin.get<NavigationServiceManager>().stopService()
        // stopService only asks for the stop. The shadow records the request, and this check
        // confirms it targets RssNavigationService.
        assertEquals(RssNavigationService::class.java.name, shadowOf(application).nextStoppedService.component?.className)
        // Robolectric does not run onDestroy for a stop request, so the service is destroyed
        // directly. Idling then runs the work this posts to the main looper.
        service.destroy()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(0, fixes.locationUpdateListeners.size)
        // Exactly one Finish intent, with nothing before it, shows that starting emitted no intent
        // and stopping emitted only Finish.
        assertEquals(listOf(RssNavigationIntent.Finish), intents)
        scope.cancel()
    }
}
