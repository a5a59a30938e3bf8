/*
 * Builds AroundMeBusStationViewModel over the real station details and batch next stops use cases
 * and repositories, all built on one Retrofit instance pointed at a MockWebServer. Ads always
 * fail, the refresh clock ticks once and analytics are ignored. The stop id comes from the
 * SavedStateHandle, and the server answers the stop request and the batch request by path. The
 * test waits for a Success state whose transits all have their next stops loaded. It then checks
 * the name, the transit ids, the departure count and the search point built from the stop.
 */
package fr.galrotec.feature.aroundme.viewmodel

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import fr.galrotec.data.aroundme.repositories.AroundMeStationRepositoryImpl
import fr.galrotec.data.aroundme.usecases.GetAroundMeBusStationDetailsUseCaseImpl
import fr.galrotec.data.transit.repositories.NextStopsRepositoryImpl
import fr.galrotec.data.transit.usecases.BatchNextStopsPreviewUseCaseImpl
import fr.galrotec.domain.aroundme.analytics.AroundMeTracker
import fr.galrotec.domain.bookmark.models.HistoryPoint
import fr.galrotec.domain.itineraries.model.RouteSearchPoint
import fr.galrotec.feature.aroundme.viewmodel.AroundMeBusStationViewModel.AroundMeBusStationUiState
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
 * Around me, a bus stop's card (a stop point tapped on the map): the view model over the real use cases and
 * repositories, the BFF answered by MockWebServer: the stop with its bus transits, then their next departures.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AroundMeBusStationViewModelTest {

    private val server = MockWebServer()

    /**
     * Unconfined on every context, so both calls run on the caller's thread without a scheduler to
     * advance.
     */
    private val contexts = object : CoroutineContextProvider {
        override fun getDefault(): CoroutineContext = Dispatchers.Unconfined
        override fun getIO(): CoroutineContext = Dispatchers.Unconfined
        override fun getUI(): CoroutineContext = Dispatchers.Unconfined
    }

    /**
     * No color is parsed, so the line colors in STOP play no part in the checks.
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
        // Each request gets a failed Result; none of the checks looks at ads.
        override suspend fun invoke(param: GetDisplayAdsUseCase.Params): Result<AdAdaptiveBannerModel> =
            Result.failure(IllegalStateException("no ad"))
    }

    /** The refresh clock ticks once. */
    private val refresh = object : RefreshTimeFlow() {
        // Emitting once and returning ends the flow, so whatever the view model drives from it
        // happens once and not on a timer.
        override suspend fun collectSafely(collector: FlowCollector<Unit>) = collector.emit(Unit)
    }

    /**
     * Lazy, so server.url is first called when a view model is built, which starts the server. One
     * instance serves all four services.
     */
    private val retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(server.url("/"))
            .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
            .addCallAdapterFactory(ApiResultCallAdapterFactory())
            .build()
    }

    /**
     * Two services go to the station repository and two to the next stops repository. Each
     * create() gets its interface by inference from the constructor parameter it fills.
     */
    private fun viewModel(stopPointId: String) = AroundMeBusStationViewModel(
        SavedStateHandle(mapOf("stopPointId" to stopPointId)),
        GetAroundMeBusStationDetailsUseCaseImpl(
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
    fun `the stop's card lists its bus transits with their next departures and leads to an itinerary there`() = runBlocking {
        // Answers by path prefix, so the result depends neither on the order of the two requests
        // nor on their query strings. Any other path gets a 404.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when {
                request.path!!.startsWith("/around-me/bus-stations/1104") -> MockResponse().setBody(STOP)
                request.path!!.startsWith("/next-stops/preview/batch") -> MockResponse().setBody(NEXT_STOPS)
                else -> MockResponse().setResponseCode(404)
            }
        }

        // The first Success may still hold transits whose next stops are Loading, so the wait goes
        // on until none is, for five seconds at most.
        val state = withTimeout(5_000) {
            viewModel("1104").aroundMeBusStationState.first {
                it is AroundMeBusStationUiState.Success && it.transits.none { t -> t.nextStops is NextStopsUiModel.Loading }
            }
        } as AroundMeBusStationUiState.Success

        // The name comes from STOP's nameLabels, and the single transit id from its transits.
        assertEquals("Saint-Michel Quai", state.nameLabels.displayName)
        assertEquals(listOf("538-1104-5381"), state.transits.map { it.transitId })
        // NEXT_STOPS has one real-time departure and no theoretical ones for that transit, so
        // exactly one detail is expected.
        assertEquals(1, (state.transits.single().nextStops as NextStopsUiModel.NextStops).nextStopsDetails.size)
        // The search point takes the stop id as originId, the BUS_STOP type and the stop
        // coordinates, with no address fields.
        assertEquals(
            RouteSearchPoint.Saved(
                name = "Saint-Michel Quai",
                originId = "1104",
                historyPointType = HistoryPoint.Type.BUS_STOP,
                coordinateLatitude = 48.8535,
                coordinateLongitude = 2.344,
            ),
            state.searchPoint,
        )
    }

    private companion object {
        const val STOP = """{"id": "1104", "stopAreaId": "1104",
            "nameLabels": {"displayName": "Saint-Michel Quai", "accessibilityName": "Saint-Michel Quai"},
            "coordinates": {"latitude": 48.8535, "longitude": 2.344},
            "transits": [{"id": "538-1104-5381", "lineId": "538",
              "directionNameLabels": {"displayName": "Porte d'Orléans", "accessibilityName": "Porte d'Orléans"},
              "coordinates": {"latitude": 48.8535, "longitude": 2.344}, "poiId": "1104", "isLineEnd": false}],
            "lines": [{"id": "538", "displayNamesByWay": ["Porte d'Orléans", "Gare du Nord Sud"], "displayCode": "38",
              "businessMode": "BUS", "color": {"background": "#6E6E00", "font": "#FFFFFF"},
              "labels": {"displayName": "Bus 38", "accessibilityName": "Bus 38"}}]}"""

        /**
         * The batch answer uses the same transitId as STOP's transit, which is how its departures
         * are matched to that transit.
         */
        const val NEXT_STOPS = """{"transitsNextStops": [{"transitId": "538-1104-5381", "realTimeNextStops": [
            {"destinationName": {"displayName": "Porte d'Orléans", "accessibilityName": "Porte d'Orléans"},
             "status": "AVAILABLE_WAITING_TIME", "dateTime": "2026-12-15T18:14:00Z", "waitingTimeInMinutes": 4}],
            "theoreticalNextStops": []}]}"""
    }
}
