/*
 * Builds the roadmap transit details view model on its real use cases and repositories. One
 * Retrofit points at a MockWebServer whose dispatcher answers the layer and next-stops paths with
 * the companion's JSON. The transit id put in the SavedStateHandle is the one the layer path
 * carries, so the two must change together. The test collects transitDetailsState on
 * viewModelScope. It then alternates running the Robolectric main looper and short sleeps until a
 * Success state holding NextStops appears or ten seconds pass, and only then asserts on that last
 * state.
 */
package fr.galrotec.feature.itineraries.viewmodel

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import fr.galrotec.data.transit.repositories.NextStopsRepositoryImpl
import fr.galrotec.data.transit.repositories.TransitDetailsRepositoryImpl
import fr.galrotec.data.transit.usecases.GetNextStopsViewUseCaseImpl
import fr.galrotec.data.transit.usecases.GetTransitDetailsUseCaseImpl
import fr.galrotec.domain.transit.analytics.TransitTracker
import fr.galrotec.feature.transit.model.NextStopsViewUiModel
import fr.galrotec.library.advertising.domain.model.AdAdaptiveBannerModel
import fr.galrotec.library.advertising.domain.usecase.GetDisplayAdsUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.api.call.ApiResultCallAdapterFactory
import fr.galrotec.library.core.api.utils.EnumConverterFactory
import fr.galrotec.library.core.domain.models.BusinessMode
import fr.galrotec.library.core.utils.RefreshTimeFlow
import fr.galrotec.library.design.manager.ColorProviderImpl
import java.lang.reflect.Proxy
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.create

/**
 * A roadmap's metro leg tapped: its transit details screen loads the line and direction of the leg, then the next
 * departures from the leg's station, through the app's own use cases and repositories, the BFF answered by
 * MockWebServer.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RoadmapTransitDetailsViewModelTest {

    /**
     * Shut down by tearDown after the test; its dispatcher is set inside the test before the
     * Retrofit below is built from its URL.
     */
    private val server = MockWebServer()

    /**
     * Default and IO run on Dispatchers.IO threads, while UI work goes to Dispatchers.Main, which
     * under Robolectric only advances when the main looper is idled, as the polling loop below
     * does.
     */
    private val contexts = object : CoroutineContextProvider {
        override fun getDefault(): CoroutineContext = Dispatchers.IO
        override fun getIO(): CoroutineContext = Dispatchers.IO
        override fun getUI(): CoroutineContext = Dispatchers.Main
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun `a leg's transit shows its line and direction, then its next departures`() {
        // Routes by the exact request path, query string included, so any other path or transit id
        // falls to the 404 branch.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = when (request.path) {
                "/transit/layers/101-1002-1011" -> MockResponse().setBody(LAYER)
                "/next-stops/view" -> MockResponse().setBody(NEXT_STOPS)
                else -> MockResponse().setResponseCode(404)
            }
        }
        // One Retrofit instance backs the three services created below; ignoreUnknownKeys lets the
        // bodies carry keys the data classes do not declare.
        val retrofit = Retrofit.Builder()
            .baseUrl(server.url("/"))
            .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
            .addCallAdapterFactory(ApiResultCallAdapterFactory())
            .addConverterFactory(EnumConverterFactory())
            .build()
        // The transitId 101-1002-1011 also appears in the dispatcher's layer path, and its three
        // numbers 101, 1002 and 1011 are the lineId, stopAreaId and directionId echoed by
        // NEXT_STOPS.
        val model = RoadmapTransitDetailsViewModel(
            SavedStateHandle(mapOf("transitId" to "101-1002-1011")),
            GetTransitDetailsUseCaseImpl(contexts, TransitDetailsRepositoryImpl(retrofit.create(), ColorProviderImpl())),
            GetNextStopsViewUseCaseImpl(contexts, NextStopsRepositoryImpl(retrofit.create(), retrofit.create())),
            // no ads here
            object : GetDisplayAdsUseCase {
                override suspend fun invoke(param: GetDisplayAdsUseCase.Params) =
                    Result.failure<AdAdaptiveBannerModel>(IllegalStateException("no ads"))
            },
            Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TransitTracker::class.java)) { _, _, _ -> null } as TransitTracker,
            object : RefreshTimeFlow() {
                // Emits one Unit and returns, so whatever this refresh flow drives gets a single
                // tick during the test.
                override suspend fun collectSafely(collector: FlowCollector<Unit>) = collector.emit(Unit)
            },
        )

        // Written by the collector while idle() drains the main looper on this same thread, and
        // read by the loop condition between idles.
        var state: RoadmapTransitDetailsViewModel.RoadmapTransitDetailsUiState? = null
        val collection = model.viewModelScope.launch { model.transitDetailsState.collect { state = it } }
        val deadline = System.currentTimeMillis() + 10_000
        // Keeps waiting through null, through non-Success states and through a Success whose
        // nextStops is not yet NextStops; the clock check bounds the wait to ten seconds.
        while ((state as? RoadmapTransitDetailsViewModel.RoadmapTransitDetailsUiState.Success)?.nextStops
            !is NextStopsViewUiModel.NextStops && System.currentTimeMillis() < deadline
        ) {
            // idle() runs what is queued on the main looper; the sleep gives the IO threads time
            // to finish their HTTP calls before the next pass.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Cancelled before asserting, so the collector no longer writes state while the checks
        // run.
        collection.cancel()

        // On timeout this cast throws, because state is then null or not Success; that exception
        // is the failure report.
        val details = state as RoadmapTransitDetailsViewModel.RoadmapTransitDetailsUiState.Success
        // The three expected values come from LAYER's zoneTitle, direction.directionName and
        // line.businessMode.
        assertEquals("Champs Fleuris", details.zoneNameLabels.displayName)
        assertEquals("Nation Sud", details.transitNameLabels.displayName)
        assertEquals(BusinessMode.METRO, details.lineBusinessMode)
        val nextStops = details.nextStops as NextStopsViewUiModel.NextStops
        // NEXT_STOPS lists two real-time entries, both heading to Nation Sud; its single
        // theoretical entry is not part of this list.
        assertEquals(List(2) { "Nation Sud" }, nextStops.realTimeNextStops.map { it.destinationName.displayName })
        // Both entries carry status AVAILABLE_WAITING_TIME, with waiting times of 2 and 6 minutes.
        assertEquals(true, nextStops.realTimeNextStops.all { it.isRealTime })
    }

    private companion object {
        /**
         * Keys follow the layer response's shape; with ignoreUnknownKeys any key the data classes
         * lack is skipped rather than failing the parse.
         */
        const val LAYER = """{"zoneTitle": {"displayName": "Champs Fleuris", "accessibilityName": "Champs Fleuris"},
            "coordinates": {"latitude": 48.87, "longitude": 2.308},
            "line": {"id": "101", "displayNamesByWay": ["Nation Sud", "Étoile Nord"], "displayCode": "1", "businessMode": "METRO",
              "color": {"background": "#FFCE00", "font": "#000000"}, "labels": {"displayName": "Métro 1", "accessibilityName": "Métro 1"},
              "facilities": {"hasAirConditioning": false}},
            "direction": {"id": "1011", "directionName": {"displayName": "Nation Sud", "accessibilityName": "Nation Sud"}},
            "isLineEnd": false}"""

        const val NEXT_STOPS = """{"currentTime": "2026-12-15T18:18:56Z", "stopAreaId": "1002", "stopAreaName": "Champs Fleuris",
            "lineId": "101", "directionId": "1011",
            "nextStops": [
              {"destinationName": "Nation Sud", "status": "AVAILABLE_WAITING_TIME", "dateTime": "2026-12-15T18:21:00Z", "waitingTimeInMinutes": 2},
              {"destinationName": "Nation Sud", "status": "AVAILABLE_WAITING_TIME", "dateTime": "2026-12-15T18:25:00Z", "waitingTimeInMinutes": 6}],
            "theoreticalNextStops": [{"destinationName": "Nation Sud", "dateTime": "2026-12-15T18:21:00Z", "isFirst": false}],
            "isLineEnd": false}"""
    }
}
