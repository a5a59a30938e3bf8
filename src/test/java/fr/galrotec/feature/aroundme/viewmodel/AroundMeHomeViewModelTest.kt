/*
 * Drives the around-me home view model end to end. Real content and menu use cases and
 * repositories reach a MockWebServer through Retrofit. The content use case reads the device
 * position from a FineGeoLocationManager built from real Android services in a Robolectric
 * application. Each test sets the server's dispatcher, builds a fresh view model with viewModel()
 * and waits with settledMenu() for the menu to leave Loading. The first test then reads the
 * recorded requests in arrival order. setUp must run before any view model exists, because its
 * scope runs on the replaced Main dispatcher.
 */
package fr.galrotec.feature.aroundme.viewmodel

import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import fr.galrotec.data.aroundme.repositories.AroundMeContentRepositoryImpl
import fr.galrotec.data.aroundme.repositories.AroundMeMenuRepositoryImpl
import fr.galrotec.data.aroundme.usecases.AroundMeContentUseCaseImpl
import fr.galrotec.data.aroundme.usecases.GetAroundMeMenuUseCaseImpl
import fr.galrotec.domain.aroundme.analytics.AroundMeTracker
import fr.galrotec.feature.aroundme.ui.model.AroundMeErrorType
import fr.galrotec.feature.aroundme.ui.model.AroundMeMenuUiState
import fr.galrotec.library.advertising.domain.model.AdAdaptiveBannerModel
import fr.galrotec.library.advertising.domain.usecase.GetDisplayAdsUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.android.AppConfig
import fr.galrotec.library.core.android.manager.PermissionManager
import fr.galrotec.library.core.api.call.ApiResultCallAdapterFactory
import fr.galrotec.library.core.repository.TimeRepository
import fr.galrotec.library.geofencing.GeofencingModule
import fr.galrotec.library.geofencing.manager.GeofencingManager
import fr.galrotec.library.geofencing.repository.GeofencingRemoteConfigRepository
import fr.galrotec.library.location.AndroidDeviceLocationProvider
import fr.galrotec.library.location.DevicePositionRepository
import fr.galrotec.library.location.FineGeoLocationManager
import fr.galrotec.library.location.LocationModule
import fr.galrotec.library.location.repository.LocationRemoteConfigRepository
import fr.galrotec.library.remote.config.repository.RemoteConfigReader
import java.lang.reflect.Proxy
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.create

/**
 * Around me's home sheet: the view model over the real content and menu use cases, the device's position read from
 * the fine location manager, the BFF's /around-me/data and /pois/around-me/menu answered by MockWebServer.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AroundMeHomeViewModelTest {

    /**
     * One server per test instance; it starts on the first server.url call in viewModel() and is
     * shut down in tearDown.
     */
    private val server = MockWebServer()
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Every context the use cases ask for is Dispatchers.Unconfined, so their work starts in the
     * caller's thread and the state can settle without another dispatcher being driven.
     */
    private val contexts = object : CoroutineContextProvider {
        override fun getDefault(): CoroutineContext = Dispatchers.Unconfined
        override fun getIO(): CoroutineContext = Dispatchers.Unconfined
        override fun getUI(): CoroutineContext = Dispatchers.Unconfined
    }

    /**
     * Builds a dynamic proxy of an interface whose every call returns null; that suits methods
     * returning Unit or nullable values, while a method with a primitive return type would throw
     * NullPointerException when called.
     */
    private fun <T> ignoring(type: Class<T>): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, _, _ -> null })

    /**
     * Built once per test instance, so the position pushed in a test is the one the content use
     * case reads through DevicePositionRepository in that same test.
     */
    private val fine = run {
        val prefs = app.getSharedPreferences("aroundme-test", Context.MODE_PRIVATE)
        val reader = RemoteConfigReader(FirebaseRemoteConfig.getInstance(), Json)
        val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        FineGeoLocationManager(
            PermissionManager(app, ignoring(AppConfig::class.java)),
            AndroidDeviceLocationProvider(locationManager),
            locationManager,
            LocationRemoteConfigRepository(reader),
            app,
            LocationModule.provideLocationPermissionDefinitelyDenied(prefs),
            GeofencingManager(
                GeofencingModule.provideGeofencingLastArrivalArea(prefs, Json),
                GeofencingRemoteConfigRepository(reader),
                TimeRepository(),
            ),
        )
    }

    /** No ad is shown here: the ads use case answers as it does when ads are not consented. */
    private val noAds = object : GetDisplayAdsUseCase {
        override suspend fun invoke(param: GetDisplayAdsUseCase.Params): Result<AdAdaptiveBannerModel> =
            Result.failure(IllegalStateException("User did not accept ads purposes"))
    }

    /**
     * Each call builds its own Retrofit on the same server; ignoreUnknownKeys lets answers carry
     * fields the DTOs lack without failing decoding.
     */
    private fun viewModel(): AroundMeHomeViewModel {
        val retrofit = Retrofit.Builder()
            .baseUrl(server.url("/"))
            .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
            .addCallAdapterFactory(ApiResultCallAdapterFactory())
            .build()
        // The tracker is the null-returning proxy and ads always fail, so only the content and
        // menu use cases shape the state under test.
        return AroundMeHomeViewModel(
            ignoring(AroundMeTracker::class.java),
            noAds,
            AroundMeContentUseCaseImpl(contexts, AroundMeContentRepositoryImpl(retrofit.create()), DevicePositionRepository(fine)),
            GetAroundMeMenuUseCaseImpl(contexts, AroundMeMenuRepositoryImpl(retrofit.create())),
        )
    }

    /**
     * Returns the menu of the first home state whose menu is no longer Loading; if none comes
     * within 5,000 ms, withTimeout throws TimeoutCancellationException and the test fails.
     */
    private suspend fun AroundMeHomeViewModel.settledMenu() = withTimeout(5_000) {
        stateAroundMeHome.first { it.aroundMeMenu !is AroundMeMenuUiState.Loading }.aroundMeMenu
    }

    /**
     * Main is replaced before any view model is built, so viewModelScope work runs eagerly in the
     * test thread.
     */
    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() {
        Dispatchers.resetMain()
        server.shutdown()
    }

    @Test
    fun `the sheet sends the device's position, then shows the menu's thematics`() = runBlocking {
        // The position must be pushed before the view model starts loading; the asserts below
        // expect these exact coordinates in the content request body.
        fine.notify(Location(LocationManager.GPS_PROVIDER).apply { latitude = 48.8566; longitude = 2.3522 })
        // Routes by full path: the content call gets an empty JSON object, the menu call one
        // thematic and no brands, and anything else a 404.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = when (request.path) {
                "/around-me/data" -> MockResponse().setBody("{}")
                "/pois/around-me/menu" -> MockResponse().setBody(
                    """{"thematics": [{"id": "museum", "name": {"displayName": "Musées", "accessibilityName": "Musées"},
                        "asset": "museum"}], "brands": []}""",
                )
                else -> MockResponse().setResponseCode(404)
            }
        }

        val menu = viewModel().settledMenu() as AroundMeMenuUiState.Success

        // takeRequest returns recorded requests in arrival order, so the first must be the content
        // call and the second the menu call.
        val content = server.takeRequest()
        assertEquals("/around-me/data", content.path)
        val position = JSONObject(content.body.readUtf8()).getJSONObject("coordinates")
        assertEquals(48.8566, position.getDouble("latitude"), 0.0)
        assertEquals(2.3522, position.getDouble("longitude"), 0.0)
        assertEquals("/pois/around-me/menu", server.takeRequest().path)
        assertEquals(listOf("museum" to "Musées"), menu.menu.thematics.map { it.id to it.name.displayName })
    }

    @Test
    fun `a menu the BFF cannot give shows the error`() = runBlocking {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setResponseCode(503)
        }

        // The settled menu must equal an Error carrying ServiceUnavailable.INSTANCE, so the view
        // model has to map the 503 to that error type.
        assertEquals(AroundMeMenuUiState.Error(AroundMeErrorType.ServiceUnavailable.INSTANCE), viewModel().settledMenu())
    }
}
