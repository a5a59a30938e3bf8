/*
 * Checks how a line's situations screen is built, from the BFF response through
 * TrafficLineSituationsRepositoryImpl and the use case to the UI mappers, down to the blocks,
 * period headers and tab counts. The line id reaches the view model through SavedStateHandle and
 * becomes the request path. settledState() keeps a collector on the state while it polls the main
 * looper until loading ends, then returns the state. One test feeds four situations with mixed
 * periods. The other feeds a 500 response and expects an error state with no details.
 */
package fr.galrotec.feature.traffic.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import fr.galrotec.data.geospatial.repository.EditorialConfigRepositoryImpl
import fr.galrotec.data.geospatial.usecases.DismissEditorialUseCaseImpl
import fr.galrotec.data.traffic.repositories.TrafficLineSituationsMapper
import fr.galrotec.data.traffic.repositories.TrafficLineSituationsRepositoryImpl
import fr.galrotec.data.traffic.usecases.GetTrafficLineSituationDetailsUseCaseImpl
import fr.galrotec.domain.traffic.analytics.TrafficTracker
import fr.galrotec.feature.traffic.mappers.LineSituationDetailsMapper
import fr.galrotec.feature.traffic.models.LineSituationDetailsUiState
import fr.galrotec.feature.traffic.models.TrafficLinePerturbationTab
import fr.galrotec.feature.traffic.models.TrafficLinePerturbationUiModel
import fr.galrotec.feature.transit.converters.DisruptionsDetailsMapper
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.api.call.ApiResultCallAdapterFactory
import fr.galrotec.library.core.model.TextContent
import fr.galrotec.library.core.prefs.StringSetPreference
import fr.galrotec.library.design.manager.ColorProviderImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import retrofit2.Retrofit
import retrofit2.create
import java.lang.reflect.Proxy

/**
 * A line's disruptions screen: the view model reads the line's situations from the BFF, shows the
 * ongoing ones in one block and groups the coming works under a header per period.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TrafficLineSituationDetailsTest {

    private val server = MockWebServer()

    /**
     * Unconfined contexts run the repository call and the mapping on the calling thread.
     */
    private val contexts = object : CoroutineContextProvider {
        override fun getDefault() = Dispatchers.Unconfined
        override fun getIO() = Dispatchers.Unconfined
        override fun getUI() = Dispatchers.Unconfined
    }

    @After
    fun tearDown() = server.shutdown()

    private fun model(): TrafficLineSituationDetailsViewModel {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val retrofit = Retrofit.Builder()
            .baseUrl(server.url("/"))
            .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
            .addCallAdapterFactory(ApiResultCallAdapterFactory())
            .build()
        // The same preference set is given to the situations mapper and to the editorial
        // repository, so a dismissal recorded by one is visible to the other.
        val dismissed = StringSetPreference(context.getSharedPreferences("traffic", Context.MODE_PRIVATE), "dismissed", null)
        // Screen tracking is not what this test looks at.
        val tracker = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TrafficTracker::class.java)) { _, _, _ -> null } as TrafficTracker
        // The "lineId" entry of the SavedStateHandle gives the /lines/L1/situations request path.
        return TrafficLineSituationDetailsViewModel(
            SavedStateHandle(mapOf("lineId" to "L1")),
            tracker,
            GetTrafficLineSituationDetailsUseCaseImpl(
                contexts,
                TrafficLineSituationsRepositoryImpl(TrafficLineSituationsMapper(ColorProviderImpl(), dismissed), retrofit.create(), retrofit.create()),
            ),
            DismissEditorialUseCaseImpl(contexts, EditorialConfigRepositoryImpl(contexts, Json, dismissed)),
            LineSituationDetailsMapper(DisruptionsDetailsMapper(context)),
        )
    }

    /**
     * A collector is kept on the state during the wait, so an upstream that starts only when the
     * state has a subscriber still runs. The loop sleeps 20 ms and idles the main looper on each
     * turn, for up to 5 s.
     */
    private fun TrafficLineSituationDetailsViewModel.settledState(): LineSituationDetailsUiState {
        val scope = CoroutineScope(Dispatchers.Main.immediate)
        scope.launch { stateLineSituationDetails.collect {} }
        val deadline = System.currentTimeMillis() + 5_000
        while (stateLineSituationDetails.value.isLoading && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
        scope.cancel()
        return stateLineSituationDetails.value
    }

    @Test
    fun `a line's ongoing disruptions form one block and its coming works are grouped by period`() {
        // One ONGOING situation, two THIS_WEEK ones split by a TODAY one, all for line L1.
        server.enqueue(
            MockResponse().setBody(
                """{"line": $LINE, "isAlertable": true, "situations": [
                    ${situation("ONGOING", "Trafic interrompu")},
                    ${situation("THIS_WEEK", "Travaux mardi")},
                    ${situation("TODAY", "Travaux ce soir")},
                    ${situation("THIS_WEEK", "Travaux jeudi")}]}""",
            ),
        )

        val details = model().settledState().details!!

        assertEquals("/lines/L1/situations", server.takeRequest().path)
        assertEquals("L1", details.lineWithMode.id)
        assertTrue(details.isAlertable)
        // The single ONGOING situation forms exactly one Perturbations block.
        val ongoing = details.ongoingPerturbations.single() as TrafficLinePerturbationUiModel.Perturbations
        assertEquals(listOf("Trafic interrompu"), ongoing.perturbations.map { (it.message as TextContent.TextString).content })
        val coming = details.comingWorkPerturbations
        // Four items: a header and a block for THIS_WEEK, and another header and block for TODAY.
        assertEquals(4, coming.size)
        val headers = coming.filterIsInstance<TrafficLinePerturbationUiModel.PerturbationHeader>()
            .map { (it.title as TextContent.TextResource).formatArgs }
        // Each header's format argument is its group's size, 2 for THIS_WEEK and 1 for TODAY, with
        // THIS_WEEK listed first.
        assertEquals(listOf(listOf(2), listOf(1)), headers)
        val blocks = coming.filterIsInstance<TrafficLinePerturbationUiModel.Perturbations>()
            .map { block -> block.perturbations.map { (it.message as TextContent.TextString).content } }
        // The two THIS_WEEK works are grouped together, in input order, even though the TODAY work
        // came between them.
        assertEquals(listOf(listOf("Travaux mardi", "Travaux jeudi"), listOf("Travaux ce soir")), blocks)
        assertEquals(TrafficLinePerturbationTab.ONGOING, details.perturbationTabsUiModel.selectedTab)
        // The tab counts are 1 ongoing and 3 coming works, and the ongoing tab is selected.
        assertEquals(listOf(listOf(1), listOf(3)), details.perturbationTabsUiModel.tabs.map { (it.text as TextContent.TextResource).formatArgs })
    }

    @Test
    fun `a server error shows the error state without details`() {
        // A 500 on the situations request must end loading in the error state.
        server.enqueue(MockResponse().setResponseCode(500))

        val state = model().settledState()

        assertTrue(state.isError)
        assertEquals(null, state.details)
    }

    private companion object {
        /**
         * The line every situations response returns: L1, RER, with an empty color.
         */
        const val LINE = """{"id": "L1", "displayNamesByWay": [], "displayCode": "A", "businessMode": "RER",
            "color": {}, "labels": {"displayName": "RER A", "accessibilityName": "RER A"}}"""

        /**
         * Every situation is HIGH, with one message and the same assets and update time, so the
         * period and the message are all that tell them apart.
         */
        fun situation(period: String, message: String) =
            """{"criticity": "HIGH", "messages": [{"text": "$message"}],
                "assets": {"labels": {"displayName": "Travaux", "accessibilityName": "Travaux"}, "pictoType": "ongoingWork"},
                "activePeriod": "$period", "lastUpdateDate": "2026-12-14T08:00:00Z"}"""
    }
}
