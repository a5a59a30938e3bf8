/*
 * Drives AccountForceLogoutViewModel. An Init intent maps the ForceLogoutReason to a UI model,
 * then LogoutIfNecessary unregisters the device through the real ConnectDeviceRepositoryImpl and
 * ends the local session. The fakes share loggedIn and attributesSent: localLogout clears
 * loggedIn, isLogged reads it live, and the attributes use case counts calls. One log out
 * therefore changes what the next LogoutIfNecessary sees. Tests send Init before LogoutIfNecessary
 * and enqueue the response before the remote call.
 */
package fr.galrotec.feature.account

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import fr.galrotec.domain.account.data.usecases.SchedulesAccountAttributeUseCase
import fr.galrotec.domain.authentication.usecases.AppAuthLogoutUseCase
import fr.galrotec.domain.authentication.usecases.IsLoggedUseCase
import fr.galrotec.feature.account.management.model.ForceLogoutReasonUiModel
import fr.galrotec.feature.account.management.viewmodel.AccountForceLogoutViewModel
import fr.galrotec.feature.account.management.viewmodel.AccountForceLogoutViewModel.UiAction
import fr.galrotec.feature.account.management.viewmodel.AccountForceLogoutViewModel.UiState
import fr.galrotec.library.account.data.repositories.ConnectDeviceRepositoryImpl
import fr.galrotec.library.account.data.usecases.BonjourRemoteLogoutUseCaseImpl
import fr.galrotec.library.analytics.BatchUserWrapper
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.api.call.ApiResultCallAdapterFactory
import fr.galrotec.library.core.prefs.GuidProvider
import fr.galrotec.library.core.prefs.StringPreference
import fr.galrotec.library.navigation.account.model.ForceLogoutReason
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.create

/**
 * Forced log out (invalid token, failed device registration): the account screen's view model
 * unregisters the device with the BFF, then ends the local session; when the BFF refuses, the
 * local session is ended all the same.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ForcedLogoutTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val prefs = app.getSharedPreferences("logout-test", Context.MODE_PRIVATE)
    private val server = MockWebServer()
    /**
     * Unconfined for default, IO and UI, so the repository and use case continue on the caller's
     * thread.
     */
    private val unconfined = object : CoroutineContextProvider {
        override fun getDefault() = Dispatchers.Unconfined
        override fun getIO() = Dispatchers.Unconfined
        override fun getUI() = Dispatchers.Unconfined
    }

    /** The app's session, as the sign-in services keep it. */
    private var loggedIn = true
    private var attributesSent = 0
    /**
     * The same instance goes to the view model directly and to the remote log-out use case, so
     * either path clears loggedIn.
     */
    private val localLogout = object : AppAuthLogoutUseCase {
        override suspend fun invoke(): Result<Unit> = Result.success(Unit).also { loggedIn = false }
    }
    /**
     * Reads loggedIn at each call, so it reports false once localLogout has run. The second test
     * relies on this to skip the BFF.
     */
    private val isLogged = object : IsLoggedUseCase {
        override suspend fun invoke(): Result<Boolean> = Result.success(loggedIn)
    }
    /**
     * Counts attribute sends. The first test expects exactly one.
     */
    private val accountAttributes = object : SchedulesAccountAttributeUseCase {
        override suspend fun invoke(): Result<Unit> = Result.success(Unit).also { attributesSent++ }
    }

    private fun viewModel(): AccountForceLogoutViewModel {
        val retrofit = Retrofit.Builder()
            .baseUrl(server.url("/"))
            .addConverterFactory(Json.asConverterFactory("application/json".toMediaType()))
            .addCallAdapterFactory(ApiResultCallAdapterFactory())
            .build()
        // Stores guid-1 as the installation id, which the BFF then receives as the installationId
        // field of the body.
        val devices = ConnectDeviceRepositoryImpl(
            unconfined,
            retrofit.create(),
            retrofit.create(),
            BatchUserWrapper(app),
            GuidProvider(StringPreference(prefs, "guid", null).apply { set("guid-1") }),
            StringPreference(prefs, "push_token", null).apply { set("token-1") },
        )
        return AccountForceLogoutViewModel(
            accountAttributes,
            localLogout,
            BonjourRemoteLogoutUseCaseImpl(unconfined, localLogout, devices),
            isLogged,
        )
    }

    @Before
    fun setUp() = Dispatchers.setMain(Dispatchers.Unconfined)

    @After
    fun tearDown() {
        Dispatchers.resetMain()
        server.shutdown()
    }

    @Test
    fun `a forced log out unregisters the device and ends the session`() = runBlocking {
        server.enqueue(MockResponse())
        val viewModel = viewModel()

        // Init has to come first because it sets the reason shown. Here RegisterFailed maps to
        // RegisterFailedUiModel.
        viewModel.sendIntent(UiAction.Init(ForceLogoutReason.RegisterFailed))
        // first skips the NoState the view model starts with and returns the first real state.
        assertEquals(UiState.InitialState(ForceLogoutReasonUiModel.RegisterFailedUiModel), viewModel.uiState.first { it != UiState.NoState })
        viewModel.sendIntent(UiAction.LogoutIfNecessary)

        assertEquals(UiState.Success, viewModel.uiState.first { it == UiState.Success })
        // takeRequest blocks until the view model's call has reached the server.
        assertEquals("""{"installationId":"guid-1"}""", server.takeRequest().body.readUtf8())
        assertFalse(loggedIn)
        assertEquals(1, attributesSent)
    }

    @Test
    fun `a BFF error still ends the session, and a logged-out user needs no call`() = runBlocking {
        // A 500 answers the unregistration, and the session must still end.
        server.enqueue(MockResponse().setResponseCode(500))
        val viewModel = viewModel()
        // A null reason is expected to show as InvalidTokenUiModel.
        viewModel.sendIntent(UiAction.Init(null))
        assertEquals(UiState.InitialState(ForceLogoutReasonUiModel.InvalidTokenUiModel), viewModel.uiState.first { it != UiState.NoState })

        viewModel.sendIntent(UiAction.LogoutIfNecessary)
        viewModel.uiState.first { it == UiState.Success }
        assertFalse(loggedIn)
        // One request reached the server despite the error.
        assertEquals(1, server.requestCount)

        // loggedIn is now false, so isLogged reports a logged-out user and no further request is
        // made. The count stays at 1.
        viewModel.sendIntent(UiAction.LogoutIfNecessary)
        viewModel.uiState.first { it == UiState.Success }
        assertEquals(1, server.requestCount)
    }
}
