/*
 * Checks that ManageIncentiveAuthentication with SIGNUP runs the login while the auth
 * configuration's prompt is create, and that the issuer is still Prod's afterwards. A mutable
 * AuthConfigurationProvider fake keeps whatever the view model sets. A login fake records
 * config.current.prompt at call time, then fails, so one attempt is all that happens. The network
 * shadow is given a validated internet connection so the online path is taken.
 */
package fr.galrotec.feature.account.management.viewmodel

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.test.core.app.ApplicationProvider
import com.calvevel.account.model.AuthenticationConfiguration
import com.calvevel.account.repository.authentication.AuthConfigurationProvider
import com.google.firebase.analytics.FirebaseAnalytics
import fr.galrotec.domain.authentication.usecases.AppAuthLoginUseCase
import fr.galrotec.feature.account.management.tracker.AccountAuthenticationTracker
import fr.galrotec.library.analytics.AnalyticsManager
import fr.galrotec.library.analytics.BatchUserWrapper
import fr.galrotec.library.analytics.mapper.PianoStatusMapper
import fr.galrotec.library.analytics.piano.PianoAnalyticsManager
import fr.galrotec.library.core.manager.NetworkManager
import fr.galrotec.library.navigation.extras.AuthenticationType
import java.lang.reflect.Proxy
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.annotation.Config

/** The incentive's "Créer un compte" signs in on the sign-up page: the sign-in asks the issuer with prompt=create. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BonjourSignUpTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            error("not expected: ${method.name}")
        } as T

    @Before
    fun setUp() = Dispatchers.setMain(Dispatchers.Unconfined)

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun `create an account at the incentive, the sign-in asks the issuer for its sign-up page`() {
        // Starts at Prod. setAuthConfiguration replaces current, so the login fake reads the
        // configuration the view model set just before calling it.
        val config = object : AuthConfigurationProvider {
            var current: AuthenticationConfiguration = AuthenticationConfiguration.Prod
            override fun getAuthConfiguration() = current
            override fun setAuthConfiguration(authenticationConfiguration: AuthenticationConfiguration) {
                current = authenticationConfiguration
            }
        }
        val prompts = mutableListOf<String>()
        // Records the prompt in force at the moment of the call, then returns a failure.
        val login = object : AppAuthLoginUseCase {
            override suspend fun invoke(): Result<Unit> =
                Result.failure<Unit>(IllegalStateException("closed")).also { prompts += config.current.prompt }
        }
        val tracker = AccountAuthenticationTracker(
            AnalyticsManager(FirebaseAnalytics.getInstance(app), BatchUserWrapper(app)),
            PianoAnalyticsManager(app, unused(), unused(), PianoStatusMapper(), "collect.example", 1),
        )
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        // Capabilities with INTERNET and VALIDATED are bound to the active network below, so
        // NetworkManager sees the device online.
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
        // Besides login and config, the three proxies fail the test if the sign-up path touches
        // them.
        val viewModel = BonjourAuthenticationViewModel(
            NetworkManager(connectivity, null, Provider { NetworkRequest.Builder() }, CoroutineScope(Dispatchers.Unconfined)),
            unused(), login, unused(), unused(), config, tracker,
        )

        viewModel.sendIntent(BonjourAuthenticationViewModel.UiAction.ManageIncentiveAuthentication(AuthenticationType.SIGNUP))

        // Exactly one login call was made, and the prompt was create at that moment.
        assertEquals(listOf("create"), prompts)
        // The issuer after the call equals Prod's, so the sign-up changes the prompt but not the
        // issuer.
        assertEquals(AuthenticationConfiguration.Prod.issuer, config.current.issuer)
    }
}
