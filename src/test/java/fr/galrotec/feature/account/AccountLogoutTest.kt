/*
 * Runs AccountLogoutViewModel against a MockWebServer with a real ConnectDeviceRepositoryImpl and
 * BonjourRemoteLogoutUseCaseImpl. Only the local log out and the account-attribute use case are
 * faked, and they record their effects in loggedIn and attributesSent. Each test sends
 * LogoutWithRemote, waits on uiState, then checks the request body, the session flag and the
 * attribute count. Main and every provided dispatcher are Unconfined, so the coroutines run on the
 * test's thread.
 */
package fr.galrotec.feature.account

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.google.common.util.concurrent.MoreExecutors
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import fr.galrotec.domain.account.data.usecases.SchedulesAccountAttributeUseCase
import fr.galrotec.domain.authentication.usecases.AppAuthLogoutUseCase
import fr.galrotec.feature.account.management.viewmodel.AccountLogoutViewModel
import fr.galrotec.feature.account.management.viewmodel.AccountLogoutViewModel.UiAction
import fr.galrotec.library.account.data.repositories.ConnectDeviceRepositoryImpl
import fr.galrotec.library.account.data.usecases.BonjourRemoteLogoutUseCaseImpl
import fr.galrotec.library.analytics.BatchUserWrapper
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.api.call.ApiResultCallAdapterFactory
import fr.galrotec.library.core.prefs.GuidProvider
import fr.galrotec.library.core.prefs.StringPreference
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.serialization.json.Json
import okhttp3.Dispatcher
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.create

/**
 * The account menu's "Se déconnecter", confirmed: the log-out screen's view model unregisters the device with the BFF,
 * then ends the session; when the BFF can't be reached the session stays and the error shows (the forced log out ends it).
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountLogoutTest {

    /**
     * Robolectric's application context backs the shared preferences and BatchUserWrapper.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val prefs = app.getSharedPreferences("menu-logout-test", Context.MODE_PRIVATE)
    private val server = MockWebServer()
    /**
     * Gives Dispatchers.Unconfined for all three contexts, so the repository and use case continue
     * on whichever thread calls them instead of switching threads.
     */
    private val unconfined = object : CoroutineContextProvider {
        override fun getDefault() = Dispatchers.Unconfined
        override fun getIO() = Dispatchers.Unconfined
        override fun getUI() = Dispatchers.Unconfined
    }

    /** The app's session, as the sign-in services keep it. */
    private var loggedIn = true
    /**
     * Incremented by the fake attributes use case. It is expected to be 1 after a successful log
     * out and 0 after a failed one.
     */
    private var attributesSent = 0

    private fun viewModel(): AccountLogoutViewModel {
        // The calls run on the test's thread: the view model publishes its success before it sends the attributes, and an
        // OkHttp thread could still be sending them when the test reads them.
        val retrofit = Retrofit.Builder()
            .baseUrl(server.url("/"))
            .client(OkHttpClient.Builder().dispatcher(Dispatcher(MoreExecutors.newDirectExecutorService())).build())
            .addConverterFactory(Json.asConverterFactory("application/json".toMediaType()))
            .addCallAdapterFactory(ApiResultCallAdapterFactory())
            .build()
        // The installation id guid-7 stored here is what the device unregistration sends, as the
        // first test's body check shows. A push token is stored as well.
        val devices = ConnectDeviceRepositoryImpl(
            unconfined,
            retrofit.create(),
            retrofit.create(),
            BatchUserWrapper(app),
            GuidProvider(StringPreference(prefs, "guid", null).apply { set("guid-7") }),
            StringPreference(prefs, "push_token", null).apply { set("token-7") },
        )
        // Fake local log out: it succeeds and sets loggedIn to false, which is how the tests see
        // the session end.
        val localLogout = object : AppAuthLogoutUseCase {
            override suspend fun invoke(): Result<Unit> = Result.success(Unit).also { loggedIn = false }
        }
        val accountAttributes = object : SchedulesAccountAttributeUseCase {
            override suspend fun invoke(): Result<Unit> = Result.success(Unit).also { attributesSent++ }
        }
        // The same unconfined provider and localLogout go into the remote log-out use case, so a
        // session ended there shows in loggedIn.
        return AccountLogoutViewModel(accountAttributes, BonjourRemoteLogoutUseCaseImpl(unconfined, localLogout, devices))
    }

    @Before
    fun setUp() = Dispatchers.setMain(Dispatchers.Unconfined)

    @After
    fun tearDown() {
        Dispatchers.resetMain()
        server.shutdown()
    }

    @Test
    fun `a confirmed log out unregisters the device, then ends the session`() = runBlocking {
        // A default MockResponse is an empty 200, which is enough for the unregistration to
        // succeed.
        server.enqueue(MockResponse())
        val viewModel = viewModel()

        viewModel.sendIntent(UiAction.LogoutWithRemote)

        // Waits for the success state, and fails after five seconds rather than hanging.
        withTimeout(5_000) { viewModel.uiState.first { it.isSuccess } }
        // takeRequest returns null on timeout, so !! turns a missing request into a failure.
        assertEquals("""{"installationId":"guid-7"}""", server.takeRequest(5, TimeUnit.SECONDS)!!.body.readUtf8())
        assertFalse(loggedIn)
        assertEquals(1, attributesSent)
    }

    @Test
    fun `an unreachable BFF keeps the session and shows the error`() = runBlocking {
        val viewModel = viewModel()
        // Shutting the server down before the intent makes the connection fail, which is how the
        // BFF is made unreachable.
        server.shutdown()

        viewModel.sendIntent(UiAction.LogoutWithRemote)

        val state = withTimeout(5_000) { viewModel.uiState.first { it.isError } }
        // The error state must not also report success or loading.
        assertFalse(state.isSuccess || state.isLoading)
        assertTrue(loggedIn)
        assertEquals(0, attributesSent)
    }
}
