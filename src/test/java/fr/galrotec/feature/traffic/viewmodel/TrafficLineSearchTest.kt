/*
 * Runs the traffic line search view model over the real search and save use cases, a
 * LinesRepositoryImpl served by MockWebServer and a LastSelectedLinesRepositoryImpl on
 * SharedPreferences. The test replaces Dispatchers.Main with an UnconfinedTestDispatcher and
 * blocks in runBlocking, waiting on flows with 5 s timeouts. A search answers one line, and
 * clicking that line both emits a navigation event and saves the line. The next search, triggered
 * by Retry, must then show the saved line first, flagged as historic.
 */
package fr.galrotec.feature.traffic.viewmodel

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import fr.galrotec.data.lines.repositories.LastSelectedLinesRepositoryImpl
import fr.galrotec.data.lines.repositories.LinesRepositoryImpl
import fr.galrotec.data.lines.usecases.GetLinesSearchUseCaseImpl
import fr.galrotec.data.lines.usecases.SaveLineSelectedUseCaseImpl
import fr.galrotec.domain.traffic.analytics.TrafficTracker
import fr.galrotec.feature.traffic.ui.search.TrafficSearchUiState
import fr.galrotec.library.api.bff.generated.apis.StructureGetLinesApi
import fr.galrotec.library.api.bff.generated.apis.StructureSearchLinesApi
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.api.call.ApiResultCallAdapterFactory
import fr.galrotec.library.core.prefs.StringPreference
import fr.galrotec.library.design.manager.ColorProviderImpl
import java.lang.reflect.Proxy
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.create

/**
 * Line search of the traffic screens: the view model over the real use cases and repositories, the BFF answered by
 * MockWebServer. A typed query lists what the BFF finds; a line picked there opens its situation and heads the
 * history of the next (blank) search.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TrafficLineSearchTest {

    private val server = MockWebServer()

    /**
     * All use case contexts are Unconfined, so their work runs inline on the thread that sends the
     * action.
     */
    private val contexts = object : CoroutineContextProvider {
        override fun getDefault(): CoroutineContext = Dispatchers.Unconfined
        override fun getIO(): CoroutineContext = Dispatchers.Unconfined
        override fun getUI(): CoroutineContext = Dispatchers.Unconfined
    }

    /**
     * Builds one line in JSON, with the given id, display code and business mode, for the search
     * answers.
     */
    private fun line(id: String, code: String, mode: String) =
        """{"id": "$id", "displayNamesByWay": ["Nord", "Sud"], "displayCode": "$code", "businessMode": "$mode",
            "color": {"background": "#FF0000"}, "labels": {"displayName": "Ligne $code", "accessibilityName": "Ligne $code"}}"""

    @After
    fun tearDown() {
        // Main is reset before the server shuts down, so that later tests do not inherit the test
        // dispatcher.
        Dispatchers.resetMain()
        server.shutdown()
    }

    @Test
    fun aFoundLinePickedOpensItsSituationAndHeadsTheHistory() = runBlocking {
        // Replacing Main makes coroutines the view model starts on Main run eagerly on the test
        // thread, without a looper.
        Dispatchers.setMain(UnconfinedTestDispatcher())
        val retrofit = Retrofit.Builder()
            .baseUrl(server.url("/"))
            .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
            .addCallAdapterFactory(ApiResultCallAdapterFactory())
            .build()
        val lines = LinesRepositoryImpl(retrofit.create<StructureGetLinesApi>(), retrofit.create<StructureSearchLinesApi>(), ColorProviderImpl())
        val prefs = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("traffic_lines", Context.MODE_PRIVATE)
        // The picked line is stored under "last_lines" and read back by the search use case as
        // history.
        val lastSelected = LastSelectedLinesRepositoryImpl(StringPreference(prefs, "last_lines", null))
        val tracker = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TrafficTracker::class.java)) { _, _, _ -> null } as TrafficTracker
        val viewModel = TrafficSearchViewModel(
            GetLinesSearchUseCaseImpl(contexts, lines, lastSelected),
            SaveLineSelectedUseCaseImpl(contexts, lastSelected),
            tracker,
        )
        // Blocks until the state flow holds a Success, or throws TimeoutCancellationException
        // after 5 s.
        fun awaitSuccess() = runBlocking {
            withTimeout(5_000) { viewModel.stateTrafficSearch.first { it is TrafficSearchUiState.Success } } as TrafficSearchUiState.Success
        }

        server.enqueue(MockResponse().setBody("[${line("538", "38", "BUS")}]"))
        viewModel.sendAction(TrafficSearchViewModel.UiAction.OnSearch("38"))
        val found = awaitSuccess().lines.values.flatten()
        assertEquals(listOf("538"), found.map { it.id })
        // The search for "38" is sent as a POST.
        assertEquals("POST", server.takeRequest().method)

        // UNDISPATCHED runs the block up to its first suspension right away, so the collector is
        // subscribed to uiEvent before the click emits.
        val event = async(start = CoroutineStart.UNDISPATCHED) { withTimeout(5_000) { viewModel.uiEvent.first() } }
        // Clicks the single found line at position 0.
        viewModel.sendAction(TrafficSearchViewModel.UiAction.OnLineClick(found.single(), 0))
        assertEquals(TrafficSearchViewModel.UiEvent.ToLineSituation("538"), event.await())

        // The answer for the next search includes 538 again, next to 104.
        server.enqueue(MockResponse().setBody("[${line("104", "4", "METRO")}, ${line("538", "38", "BUS")}]"))
        viewModel.sendAction(TrafficSearchViewModel.UiAction.Retry)
        // More than one group in the map tells this state apart from the earlier one-group result.
        val history = withTimeout(5_000) {
            viewModel.stateTrafficSearch.first { it is TrafficSearchUiState.Success && it.lines.size > 1 }
        } as TrafficSearchUiState.Success
        // The first group holds only the saved 538, so the history group heads the results and is
        // marked isHistoric.
        assertEquals(listOf("538"), history.lines.values.first().map { it.id })
        assertEquals(true, history.lines.values.first().single().isHistoric)
    }
}
