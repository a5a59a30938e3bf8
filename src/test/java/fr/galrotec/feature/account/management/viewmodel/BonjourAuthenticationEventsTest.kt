/*
 * Builds a BonjourAuthenticationViewModel with a real analytics tracker, failing proxies for the
 * other dependencies and a NetworkManager over a Robolectric ConnectivityManager with no network.
 * It sends InitAtStep for the login step before anything collects uiEvent, then collects once and
 * expects NavigateToOffline. An event emitted with no collector must therefore be kept until one
 * arrives. Main is Unconfined, so the intent is handled on the test thread.
 */
package fr.galrotec.feature.account.management.viewmodel

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkRequest
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.analytics.FirebaseAnalytics
import fr.galrotec.feature.account.management.tracker.AccountAuthenticationTracker
import fr.galrotec.library.analytics.AnalyticsManager
import fr.galrotec.library.analytics.BatchUserWrapper
import fr.galrotec.library.analytics.piano.PianoAnalyticsManager
import fr.galrotec.library.analytics.mapper.PianoStatusMapper
import fr.galrotec.library.core.manager.NetworkManager
import fr.galrotec.library.navigation.extras.AccountCompletionFlowExtra
import fr.galrotec.library.navigation.extras.AuthenticationType
import fr.galrotec.library.navigation.extras.BonjourAuthenticationStep
import java.lang.reflect.Proxy
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The sign-in screen has no view of its own: it only follows its view model's events. An event sent
 * before the screen collects (the offline check of the first step, run from onCreate) or while it is
 * stopped must still reach it, else the screen stays blank.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BonjourAuthenticationEventsTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Builds a dynamic proxy for interface T whose every method throws with the method's name, so
     * a dependency the tested path must not use fails loudly if it is used. T has to be an
     * interface, since Proxy cannot implement a class.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            error("not expected: ${method.name}")
        } as T

    @Before
    fun setUp() = Dispatchers.setMain(Dispatchers.Unconfined)

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun `offline at the first step, the screen opens the offline page once it collects`() {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        // Removes every network from the shadow ConnectivityManager, so NetworkManager sees the
        // device as offline.
        shadowOf(connectivity).clearAllNetworks()
        // Real tracker over real analytics managers. The Piano manager's two interface
        // dependencies are failing proxies, so tracking on this path must not reach them.
        val tracker = AccountAuthenticationTracker(
            AnalyticsManager(FirebaseAnalytics.getInstance(app), BatchUserWrapper(app)),
            PianoAnalyticsManager(app, unused(), unused(), PianoStatusMapper(), "collect.example", 1),
        )
        // NetworkManager gets the shadow connectivity, a null second argument, a NetworkRequest
        // builder provider and an unconfined scope. The five proxies fill the dependencies the
        // offline path is expected not to call.
        val viewModel = BonjourAuthenticationViewModel(
            NetworkManager(connectivity, null, Provider { NetworkRequest.Builder() }, CoroutineScope(Dispatchers.Unconfined)),
            unused(), unused(), unused(), unused(), unused(), tracker,
        )

        // as the activity's onCreate does, before its collection starts in onStart
        viewModel.sendIntent(
            BonjourAuthenticationViewModel.UiAction.InitAtStep(
                BonjourAuthenticationStep.Login(AuthenticationType.LOGIN, AccountCompletionFlowExtra.LoginProfile),
            ),
        )

        // Collection starts only now, after the intent. withTimeout fails the test after two
        // seconds if the event was dropped rather than kept.
        val event = runBlocking { withTimeout(2_000) { viewModel.uiEvent.first() } }
        assertEquals(BonjourAuthenticationViewModel.UiEvent.NavigateToOffline, event)
    }
}
