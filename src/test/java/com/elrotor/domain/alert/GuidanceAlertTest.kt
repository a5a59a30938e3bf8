/*
 * Builds its own Koin container from the data and domain modules, collects the observe-alert use
 * case on the main dispatcher into a list, then runs the add-alert use case and compares what was
 * collected. The first main-looper idle lets the collector subscribe before the add is launched,
 * so the starting value is recorded ahead of the added one. Both coroutines run on Robolectric's
 * main looper, so the shared list is only appended on that thread. Teardown cancels the scope and
 * closes the container.
 */
package com.elrotor.domain.alert

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.elrotor.data.di.dataModule
import com.elrotor.domain.alert.model.AlertDomain
import com.elrotor.domain.alert.usecase.AddAlertUseCase
import com.elrotor.domain.alert.usecase.ObserveAlertUseCase
import com.elrotor.domain.di.domainModule
import com.elrotor.domain.navigation.NavigationRepository
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.koinApplication
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Guidance's alert banner follows the alerts use case: no alert at the start (null, the banner hidden), then the alert
 * that guidance adds. No navigation runs: a navigation repository made here stays in the JVM and keeps a later
 * guidance's fixes from its route.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GuidanceAlertTest {

    /**
     * koinApplication builds a container apart from the global one, so each test instance gets
     * fresh definitions and closing it in stop leaves nothing shared with other tests.
     */
    private val koin = koinApplication {
        androidContext(ApplicationProvider.getApplicationContext<Application>()); modules(dataModule, domainModule)
    }.koin
    private val scope = CoroutineScope(Dispatchers.Main)
    /**
     * A JDK dynamic proxy: every method, whatever it is, returns an empty flow, so anything the
     * use case observes from navigation completes without emitting.
     */
    private val noNavigation = Proxy.newProxyInstance(NavigationRepository::class.java.classLoader, arrayOf(NavigationRepository::class.java)) {
        _, _, _ -> emptyFlow<Nothing>()
    } as NavigationRepository

    @After
    fun stop() {
        scope.cancel()
        koin.close()
    }

    @Test
    fun `the alerts start with none, then carry the added alert`() {
        val alerts = mutableListOf<AlertDomain?>()
        // The second argument comes from the same container that later supplies AddAlertUseCase,
        // which is how the added alert can reach this collector.
        scope.launch { ObserveAlertUseCase(noNavigation, koin.get())().collect { alerts += it } }
        shadowOf(Looper.getMainLooper()).idle()
        // Launched only after the idle, once collection has started.
        scope.launch { koin.get<AddAlertUseCase>()(AlertDomain.Arrival) }
        // Poll: idle runs queued main-thread work and the 10 ms sleep gives other threads time to
        // post back; the loop ends at two values or after 5000 ms, and the assertion then reports
        // whatever arrived.
        val deadline = System.currentTimeMillis() + 5_000
        while (alerts.size < 2 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(listOf(null, AlertDomain.Arrival), alerts)
    }
}
