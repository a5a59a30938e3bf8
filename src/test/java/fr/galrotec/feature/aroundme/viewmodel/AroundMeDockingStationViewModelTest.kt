/*
 * Builds AroundMeDockingStationViewModel over the real docking station use case and repository,
 * its Retrofit service pointed at a MockWebServer. The station id is given as JSON PoiData in the
 * SavedStateHandle, and settledState() waits up to five seconds for the first state past Loading.
 * One test checks the Success state built from a full station answer and the request path. The
 * other checks that a server error gives Error, and that the RetryInit action calls the server
 * again and settles on Error once more.
 */
package fr.galrotec.feature.aroundme.viewmodel

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import fr.galrotec.data.aroundme.repositories.DockingStationRepositoryImpl
import fr.galrotec.data.aroundme.usecases.GetDockingStationDetailsUseCaseImpl
import fr.galrotec.domain.aroundme.analytics.AroundMeTracker
import fr.galrotec.domain.bookmark.models.HistoryPoint
import fr.galrotec.domain.itineraries.model.RouteSearchPoint
import fr.galrotec.feature.aroundme.navigation.AroundMeScreen
import fr.galrotec.feature.aroundme.ui.model.AroundMeDockingStationUiState
import fr.galrotec.library.api.bff.generated.apis.DockingStationsDockingStationsApi
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.api.call.ApiResultCallAdapterFactory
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
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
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
 * Around me, a bike docking station's card: the view model over the real use case and repository,
 * the BFF answered by MockWebServer, the station id read from the navigation arguments.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AroundMeDockingStationViewModelTest {

    private val server = MockWebServer()

    /**
     * Unconfined on every context, so the request and the mapping run inline on the caller's
     * thread.
     */
    private val contexts = object : CoroutineContextProvider {
        override fun getDefault(): CoroutineContext = Dispatchers.Unconfined
        override fun getIO(): CoroutineContext = Dispatchers.Unconfined
        override fun getUI(): CoroutineContext = Dispatchers.Unconfined
    }

    /** Analytics are not under test: every call is accepted and ignored. */
    private val tracker = Proxy.newProxyInstance(
        AroundMeTracker::class.java.classLoader,
        arrayOf(AroundMeTracker::class.java),
    ) { _, _, _ -> null } as AroundMeTracker

    /**
     * Only the station id is given. Every other shown value must come from the server's answer,
     * through a new Retrofit chain and view model on each call.
     */
    private fun viewModel(stationId: String) = AroundMeDockingStationViewModel(
        // The navigation arguments hold the route's data as its NavType writes it: JSON.
        SavedStateHandle(mapOf("data" to Json.encodeToString(AroundMeScreen.PoiData(stationId)))),
        GetDockingStationDetailsUseCaseImpl(
            contexts,
            DockingStationRepositoryImpl(
                Retrofit.Builder()
                    .baseUrl(server.url("/"))
                    .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
                    .addCallAdapterFactory(ApiResultCallAdapterFactory())
                    .build()
                    .create<DockingStationsDockingStationsApi>(),
            ),
        ),
        tracker,
    )

    /**
     * Collects the state flow until a state other than Loading appears, returns it and stops
     * collecting. It throws if none comes within five seconds.
     */
    private suspend fun AroundMeDockingStationViewModel.settledState() = withTimeout(5_000) {
        stateDockingStation.first { it !is AroundMeDockingStationUiState.Loading }
    }

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() {
        Dispatchers.resetMain()
        server.shutdown()
    }

    @Test
    fun `the card shows the station's bikes and free stands and leads to an itinerary there`() = runBlocking {
        // The same asset serves as logo, icon and picto, and its svg URL is what providerIconUrl
        // must hold.
        val asset = """{"svg": "https://cdn/velo.svg", "png": "https://cdn/velo.png", "name": "velo"}"""
        server.enqueue(
            MockResponse().setBody(
                """{"id": "st-12", "displayName": "Gare de Lyon - Diderot", "accessibilityName": "Gare de Lyon Diderot",
                   "provider": {"name": "Velo", "id": "p1", "assets": {"logo": $asset, "icon": $asset, "pictoSausage": $asset},
                     "color": "#00FF00", "termsAndConditionsUrl": "https://velo/terms"},
                   "coordinates": {"latitude": 48.845, "longitude": 2.373}, "status": "OPEN",
                   "mechanicalBikesCount": 3, "electricalBikesCount": 0, "availableStandsCount": 11}""",
            ),
        )

        // The cast fails the test if the settled state is anything but Success.
        val state = viewModel("st-12").settledState() as AroundMeDockingStationUiState.Success

        // Only the id from the navigation data goes into the path.
        assertEquals("/docking-stations/st-12", server.takeRequest().path)
        assertEquals("Gare de Lyon - Diderot", state.labels.displayName)
        assertEquals("https://cdn/velo.svg", state.providerIconUrl)
        assertEquals("https://velo/terms", state.providerUrl)
        // The three values follow the answer's counts as text, in the order mechanical bikes,
        // electrical bikes, available stands, e.g. 0 electrical bikes gives "0".
        assertEquals(listOf("3", "0", "11"), state.dockingStationData.map { it.value })
        // No originId or address fields here: only the name, the BICYCLE_STATION type and the
        // coordinates.
        assertEquals(
            RouteSearchPoint.Saved(
                name = "Gare de Lyon - Diderot",
                historyPointType = HistoryPoint.Type.BICYCLE_STATION,
                coordinateLatitude = 48.845,
                coordinateLongitude = 2.373,
            ),
            state.searchPoint,
        )
    }

    @Test
    fun `a station the BFF cannot give shows the error, and a retry loads it again`() = runBlocking {
        // A 503 answers the first load.
        server.enqueue(MockResponse().setResponseCode(503))
        val model = viewModel("st-404")

        // Error is compared by equality, so it carries no detail about the failure.
        assertEquals(AroundMeDockingStationUiState.Error, model.settledState())

        // A 404 answers the retry, so both status codes must lead to the same Error.
        server.enqueue(MockResponse().setResponseCode(404))
        model.processAction(AroundMeDockingStationViewModel.UiAction.RetryInit)
        assertEquals(AroundMeDockingStationUiState.Error, model.settledState())
        // Two recorded requests show that the retry called the server again rather than reusing
        // the first result.
        assertEquals(2, server.requestCount)
    }
}
