/*
 * Drives the line selection view model for alert creation through GetLinesWithAlertingUseCaseImpl
 * and LinesWithAlertingRepositoryImpl, with the lines served by MockWebServer. load() sends an
 * action and polls until the state leaves Loading, then returns whatever state is current. The
 * first read is answered with 500 to reach the Error state. The retry is answered with three lines
 * whose modes interleave, so that the test checks how they are grouped.
 */
package fr.galrotec.feature.traffic.viewmodel

import android.app.Application
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import fr.galrotec.data.lines.repositories.LinesWithAlertingRepositoryImpl
import fr.galrotec.data.lines.usecases.GetLinesWithAlertingUseCaseImpl
import fr.galrotec.domain.traffic.analytics.TrafficTracker
import fr.galrotec.feature.traffic.viewmodel.CreationLineSelectionViewModel.LineSelectionUiState
import fr.galrotec.feature.traffic.viewmodel.CreationLineSelectionViewModel.UiAction
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.api.call.ApiResultCallAdapterFactory
import fr.galrotec.library.core.domain.models.BusinessMode
import fr.galrotec.library.design.manager.ColorProviderImpl
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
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
import org.robolectric.shadows.ShadowLooper
import retrofit2.Retrofit
import retrofit2.create

/**
 * Creating an alert starts with the choice of its line: the lines that take alerts, read from the BFF, listed under
 * their mode in the order the modes first come; a failed read shows the error, whose retry reads them again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CreationLineSelectionTest {

    private val server = MockWebServer()

    @After
    fun tearDown() = server.shutdown()

    /**
     * Every dispatcher is Unconfined and the tracker proxy answers null to every call, so the use
     * case and repository run on the calling thread.
     */
    private fun model(): CreationLineSelectionViewModel {
        val retrofit = Retrofit.Builder()
            .baseUrl(server.url("/"))
            .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
            .addCallAdapterFactory(ApiResultCallAdapterFactory())
            .build()
        val contexts = object : CoroutineContextProvider {
            override fun getDefault() = Dispatchers.Unconfined
            override fun getIO() = Dispatchers.Unconfined
            override fun getUI() = Dispatchers.Unconfined
        }
        // Screen tracking is not what this test looks at.
        val tracker = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TrafficTracker::class.java)) { _, _, _ -> null } as TrafficTracker
        return CreationLineSelectionViewModel(GetLinesWithAlertingUseCaseImpl(contexts, LinesWithAlertingRepositoryImpl(retrofit.create(), ColorProviderImpl())), tracker)
    }

    /**
     * The poll lasts up to 5 s, sleeping 20 ms and idling the main looper on each turn, and stops
     * as soon as the state is no longer Loading.
     */
    private fun CreationLineSelectionViewModel.load(action: UiAction): LineSelectionUiState {
        sendAction(action)
        val deadline = System.currentTimeMillis() + 5_000
        while (stateLinesSelection.value == LineSelectionUiState.Loading && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
        return stateLinesSelection.value
    }

    private fun line(id: String, code: String, mode: String) =
        """{"id": "$id", "displayNamesByWay": ["Nord", "Sud"], "displayCode": "$code", "businessMode": "$mode",
            "color": {"background": "#FFCD00"}, "labels": {"displayName": "$code", "accessibilityName": "$code"}}"""

    @Test
    fun `the lines that take alerts are listed under their mode, and a failed read retries`() {
        // The failed first read is answered with 500, and the retry gets the list queued next.
        server.enqueue(MockResponse().setResponseCode(500))
        // The mode order is METRO, RER, METRO, so the second METRO line comes after a line of
        // another mode.
        server.enqueue(MockResponse().setBody("[${line("101", "1", "METRO")}, ${line("A", "A", "RER")}, ${line("104", "4", "METRO")}]"))
        val model = model()

        assertEquals(LineSelectionUiState.Error, model.load(UiAction.InitData))
        val groups = (model.load(UiAction.OnTryAgainClicked) as LineSelectionUiState.Success).groupsLineSelection

        // The first recorded request, the failed one, already carries the withAlertingOnly=true
        // filter.
        assertEquals("/lines?withAlertingOnly=true", server.takeRequest().path)
        // METRO is the key of the first group because a METRO line comes first in the answer.
        assertEquals(listOf(BusinessMode.METRO.displayName, BusinessMode.RER.displayName), groups.keys.map { it.displayName })
        // 101 and 104 share the METRO group in the order they arrived, even though A came between
        // them; A alone forms the RER group.
        assertEquals(listOf(listOf("101", "104"), listOf("A")), groups.values.map { lines -> lines.map { it.id } })
    }
}
