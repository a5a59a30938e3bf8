/*
 * Drives the rail station card's view model over real use cases and repositories, with
 * MockWebServer answering as the BFF. The station id reaches the view model through the
 * SavedStateHandle. The station details and the transits' next departures come from two separate
 * endpoints. The tests wait on aroundMeRailStationState until it settles. The first waits for a
 * Success whose transits all have their next stops loaded, and the second for any state past
 * Loading. Colours parse to null, and ads and analytics are inert, so only station and next-stop
 * data drive the state.
 */
package fr.galrotec.feature.aroundme.viewmodel

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import fr.galrotec.data.aroundme.repositories.AroundMeStationRepositoryImpl
import fr.galrotec.data.aroundme.usecases.GetAroundMeRailStationDetailsUseCaseImpl
import fr.galrotec.data.transit.repositories.NextStopsRepositoryImpl
import fr.galrotec.data.transit.usecases.BatchNextStopsPreviewUseCaseImpl
import fr.galrotec.domain.aroundme.analytics.AroundMeTracker
import fr.galrotec.feature.aroundme.viewmodel.AroundMeRailStationViewModel.AroundMeRailStationUiState
import fr.galrotec.feature.transit.model.NextStopsUiModel
import fr.galrotec.library.advertising.domain.model.AdAdaptiveBannerModel
import fr.galrotec.library.advertising.domain.usecase.GetDisplayAdsUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.api.call.ApiResultCallAdapterFactory
import fr.galrotec.library.core.domain.ColorProvider
import fr.galrotec.library.core.utils.RefreshTimeFlow
import java.lang.reflect.Proxy
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.FlowCollector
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
 * Around me, a rail station's card (a station tapped on the map): the view model over the real use cases and
 * repositories, the BFF answered by MockWebServer: the station with its facilities, then each transit's next departures.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AroundMeRailStationViewModelTest {

    /**
     * Started by the first server.url call in the lazy retrofit below and shut down in tearDown.
     */
    private val server = MockWebServer()

    /**
     * All three contexts are Dispatchers.Unconfined, so repository work starts in the caller's
     * thread.
     */
    private val contexts = object : CoroutineContextProvider {
        override fun getDefault(): CoroutineContext = Dispatchers.Unconfined
        override fun getIO(): CoroutineContext = Dispatchers.Unconfined
        override fun getUI(): CoroutineContext = Dispatchers.Unconfined
    }

    /**
     * Both overloads return null, so no line colour is ever resolved; the tests assert nothing
     * about colours.
     */
    private val colors = object : ColorProvider {
        override fun parseColorOrNull(argb: String): Int? = null
        override fun parseColorOrNull(hue: Float, saturation: Float, value: Float): Int? = null
    }

    /** Analytics are not under test: every call is accepted and ignored. */
    private val tracker = Proxy.newProxyInstance(
        AroundMeTracker::class.java.classLoader,
        arrayOf(AroundMeTracker::class.java),
    ) { _, _, _ -> null } as AroundMeTracker

    /** No ad is served. */
    private val ads = object : GetDisplayAdsUseCase {
        override suspend fun invoke(param: GetDisplayAdsUseCase.Params): Result<AdAdaptiveBannerModel> =
            Result.failure(IllegalStateException("no ad"))
    }

    /** The refresh clock ticks once. */
    private val refresh = object : RefreshTimeFlow() {
        // Emits a single Unit and returns, so the flow completes after one tick and nothing
        // refreshes again during a test.
        override suspend fun collectSafely(collector: FlowCollector<Unit>) = collector.emit(Unit)
    }

    /**
     * Lazy, so the server starts only when a view model is built; one Retrofit serves every
     * retrofit.create() of a test instance, each create building the service interface its
     * constructor parameter asks for.
     */
    private val retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(server.url("/"))
            .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
            .addCallAdapterFactory(ApiResultCallAdapterFactory())
            .build()
    }

    /**
     * The station id is put under the stopAreaId key; the first test expects it to reach the
     * server in the /around-me/rail-stations/1005 path.
     */
    private fun viewModel(stationId: String) = AroundMeRailStationViewModel(
        SavedStateHandle(mapOf("stopAreaId" to stationId)),
        GetAroundMeRailStationDetailsUseCaseImpl(
            contexts,
            AroundMeStationRepositoryImpl(retrofit.create(), retrofit.create(), colors),
        ),
        BatchNextStopsPreviewUseCaseImpl(contexts, NextStopsRepositoryImpl(retrofit.create(), retrofit.create())),
        ads,
        refresh,
        tracker,
    )

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() {
        Dispatchers.resetMain()
        server.shutdown()
    }

    @Test
    fun `the station's card lists its transits with their next departures and its facilities`() = runBlocking {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when {
                // Matching on the start of the path lets any query string follow; path is nullable
                // on RecordedRequest, hence the !!.
                request.path!!.startsWith("/around-me/rail-stations/1005") -> MockResponse().setBody(STATION)
                request.path!!.startsWith("/next-stops/preview/batch") -> MockResponse().setBody(NEXT_STOPS)
                else -> MockResponse().setResponseCode(404)
            }
        }
        val model = viewModel("1005")

        // Skips any Success in which a transit's next stops are still Loading and takes the first
        // one where all are loaded, within 5,000 ms.
        val state = withTimeout(5_000) {
            model.aroundMeRailStationState.first {
                it is AroundMeRailStationUiState.Success && it.transits.none { t -> t.nextStops is NextStopsUiModel.Loading }
            }
        } as AroundMeRailStationUiState.Success

        assertEquals("Hôtel de Ville", state.nameLabels.displayName)
        // The one transit in STATION keeps its id; NEXT_STOPS carries the same transitId, and its
        // two real-time entries give the count of 2 below.
        assertEquals(listOf("101-1005-1011"), state.transits.map { it.transitId })
        val nextStops = state.transits.single().nextStops as NextStopsUiModel.NextStops
        assertEquals(2, nextStops.nextStopsDetails.size)
        // Services are listed by title, and the JSON's shops come out as businesses with title and
        // count.
        assertEquals(listOf("Toilettes"), state.facilities.services.map { it.title })
        assertEquals(listOf("Alimentation" to 2), state.facilities.businesses.map { it.title to it.count })
    }

    @Test
    fun `a station the BFF does not know shows the error`() = runBlocking {
        // Only one response is queued, so the station call, expected to be the first request, gets
        // the 404 with its message body.
        server.enqueue(MockResponse().setResponseCode(404).setBody("""{"message": "unknown station"}"""))

        val state = withTimeout(5_000) {
            viewModel("9999").aroundMeRailStationState.first { it !is AroundMeRailStationUiState.Loading }
        }

        // Error is compared as a single object with no details attached.
        assertEquals(AroundMeRailStationUiState.Error, state)
    }

    private companion object {
        /**
         * One transit, one line, one service and one shop entry; the transit id must match the
         * transitId in NEXT_STOPS.
         */
        const val STATION = """{"id": "1005", "stopAreaId": "1005",
            "nameLabels": {"displayName": "Hôtel de Ville", "accessibilityName": "Hôtel de Ville"},
            "city": "Paris", "postalCode": "75000", "coordinates": {"latitude": 48.8573, "longitude": 2.3514},
            "transits": [{"id": "101-1005-1011", "lineId": "101",
              "directionNameLabels": {"displayName": "Nation Sud", "accessibilityName": "Nation Sud"},
              "coordinates": {"latitude": 48.8573, "longitude": 2.3514}, "poiId": "1005", "isLineEnd": false}],
            "lines": [{"id": "101", "displayNamesByWay": ["Nation Sud", "Étoile Nord"], "displayCode": "1",
              "businessMode": "METRO", "color": {"background": "#FFCE00", "font": "#000000"},
              "labels": {"displayName": "Métro 1", "accessibilityName": "Métro 1"}}],
            "facilities": {"services": [{"type": "TOILET", "title": "Toilettes"}],
              "shops": [{"type": "GROCERY", "count": 2, "title": "Alimentation"}]}}"""

        /**
         * Two real-time departures and an empty theoretical list for the single transit.
         */
        const val NEXT_STOPS = """{"transitsNextStops": [{"transitId": "101-1005-1011", "realTimeNextStops": [
            {"destinationName": {"displayName": "Nation Sud", "accessibilityName": "Nation Sud"},
             "status": "APPROACHING", "dateTime": "2026-12-15T18:10:00Z", "waitingTimeInMinutes": 1},
            {"destinationName": {"displayName": "Nation Sud", "accessibilityName": "Nation Sud"},
             "status": "AVAILABLE_WAITING_TIME", "dateTime": "2026-12-15T18:14:00Z", "waitingTimeInMinutes": 5}],
            "theoreticalNextStops": []}]}"""
    }
}
