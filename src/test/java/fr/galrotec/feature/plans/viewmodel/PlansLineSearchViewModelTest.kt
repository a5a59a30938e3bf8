/*
 * Runs the network maps' line search view model over the real search, history and save use cases,
 * with a lines repository whose two APIs are served by MockWebServer. Every context is unconfined
 * and Main is an UnconfinedTestDispatcher, so work starts as soon as an action is sent. Responses
 * arrive over the network thread, though, so awaitState blocks until a matching state shows up or
 * five seconds pass. Each test queues one response per search before sending it, and the server
 * answers in that order.
 */
package fr.galrotec.feature.plans.viewmodel

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import fr.galrotec.data.lines.repositories.LastSelectedLinesRepositoryImpl
import fr.galrotec.data.lines.repositories.LinesWithPlanRepositoryImpl
import fr.galrotec.data.lines.usecases.SaveLineSelectedUseCaseImpl
import fr.galrotec.feature.plans.model.PlanSearchUiState
import fr.galrotec.library.api.bff.generated.apis.StructureGetLinesApi
import fr.galrotec.library.api.bff.generated.apis.StructureSearchLinesApi
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.api.call.ApiResultCallAdapterFactory
import fr.galrotec.library.core.domain.models.BusinessMode
import fr.galrotec.library.core.prefs.StringPreference
import fr.galrotec.library.design.manager.ColorProviderImpl
import fr.galrotec.library.plan.data.usecases.GetPlanLinesHistoryUseCaseImpl
import fr.galrotec.library.plan.data.usecases.SearchPlanLinesUseCaseImpl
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
 * Line search of the network maps: the view model over the real use cases and repositories, the
 * BFF answered by MockWebServer.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlansLineSearchViewModelTest {

    /**
     * One queued response per request, matched in order; shut down in tearDown.
     */
    private val server = MockWebServer()

    private val contexts = object : CoroutineContextProvider {
        override fun getDefault(): CoroutineContext = Dispatchers.Unconfined
        override fun getIO(): CoroutineContext = Dispatchers.Unconfined
        override fun getUI(): CoroutineContext = Dispatchers.Unconfined
    }

    private lateinit var viewModel: PlansLineSearchViewModel

    /**
     * Only the id, the display code and the business mode vary; the directions, the red background
     * and the labels built from the code stay the same.
     */
    private fun line(id: String, code: String, mode: String) =
        """{"id": "$id", "displayNamesByWay": ["Nord", "Sud"], "displayCode": "$code", "businessMode": "$mode",
            "color": {"background": "#FF0000"}, "labels": {"displayName": "Ligne $code", "accessibilityName": "Ligne $code"}}"""

    @Before
    fun setUp() {
        // Set before the view model is created, so anything it dispatches to Main uses the test
        // dispatcher.
        Dispatchers.setMain(UnconfinedTestDispatcher())
        // The same Retrofit instance backs both the get and the search API, so both hit the same
        // queue.
        val retrofit = Retrofit.Builder()
            .baseUrl(server.url("/"))
            .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
            .addCallAdapterFactory(ApiResultCallAdapterFactory())
            .build()
        val linesRepository = LinesWithPlanRepositoryImpl(
            retrofit.create<StructureGetLinesApi>(),
            retrofit.create<StructureSearchLinesApi>(),
            ColorProviderImpl(),
        )
        val prefs = ApplicationProvider.getApplicationContext<Context>()
            .getSharedPreferences("plans_lines", Context.MODE_PRIVATE)
        // commit writes synchronously, so no stored last-selected lines from an earlier run can
        // feed the history.
        prefs.edit().clear().commit()
        // Last selected lines are kept in a single string preference with no default.
        val lastSelected = LastSelectedLinesRepositoryImpl(StringPreference(prefs, "last_lines", null))
        viewModel = PlansLineSearchViewModel(
            SearchPlanLinesUseCaseImpl(linesRepository, contexts),
            GetPlanLinesHistoryUseCaseImpl(contexts, linesRepository, lastSelected),
            SaveLineSelectedUseCaseImpl(contexts, lastSelected),
        )
    }

    @After
    fun tearDown() {
        Dispatchers.resetMain()
        server.shutdown()
    }

    /**
     * first(match) skips the states before the wanted one; withTimeout throws if none arrives
     * within 5 seconds.
     */
    private fun awaitState(match: (PlanSearchUiState) -> Boolean): PlanSearchUiState = runBlocking {
        withTimeout(5_000) { viewModel.planSearchState.first(match) }
    }

    @Test
    fun `a typed query lists the lines the BFF finds`() {
        // A metro line L4 followed by an RER line RA; the assertions expect that order kept.
        server.enqueue(MockResponse().setBody("[${line("L4", "4", "METRO")}, ${line("RA", "A", "RER")}]"))

        viewModel.sendAction(PlansLineSearchViewModel.UiAction.OnSearch("4"))

        val state = awaitState { it is PlanSearchUiState.Success } as PlanSearchUiState.Success
        assertEquals(listOf("L4", "RA"), state.linesDetail.map { it.id })
        assertEquals(listOf(BusinessMode.METRO, BusinessMode.RER), state.linesDetail.map { it.businessMode })
        // The icon's line code comes from displayCode, "4" for the first line.
        assertEquals("4", state.linesDetail.first().iconUiModel.lineCode)
        assertEquals(false, state.isHistory)
        // takeRequest returns the first request the server recorded, here the search, which must
        // be a POST.
        assertEquals("POST", server.takeRequest().method)
    }

    @Test
    fun `no line found is Empty and a failed search is Error`() {
        server.enqueue(MockResponse().setBody("[]"))
        viewModel.sendAction(PlansLineSearchViewModel.UiAction.OnSearch("zz"))
        // An empty list maps to Empty, not to a Success with no lines.
        assertEquals(PlanSearchUiState.Empty, awaitState { it is PlanSearchUiState.Empty })

        // A 500 answer with no body must end in the Error state rather than an exception.
        server.enqueue(MockResponse().setResponseCode(500))
        viewModel.sendAction(PlansLineSearchViewModel.UiAction.OnSearch("zzz"))
        assertEquals(PlanSearchUiState.Error, awaitState { it is PlanSearchUiState.Error })
    }
}
