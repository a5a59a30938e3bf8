/*
 * Runs the "my alerts" view model over the real use cases and TrafficLineAlertsRepositoryImpl,
 * with the BFF answered by MockWebServer. The test collects every UI event from the start, sends
 * actions, and waits with settle() until the state flow shows the expected rows. A successful
 * delete is answered by two queued responses, the delete result and then the reloaded list. A
 * refused delete is answered by a single 500. Both kinds of delete show up as OnDeleteResult
 * events.
 */
package fr.galrotec.feature.traffic.viewmodel

import android.app.Application
import androidx.core.app.NotificationManagerCompat
import androidx.test.core.app.ApplicationProvider
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import fr.galrotec.data.traffic.repositories.TrafficLineAlertsRepositoryImpl
import fr.galrotec.data.traffic.usecases.DeleteAlertUseCaseImpl
import fr.galrotec.data.traffic.usecases.GetTrafficLineAlertsUseCaseImpl
import fr.galrotec.domain.traffic.analytics.TrafficTracker
import fr.galrotec.feature.traffic.models.SchedulingUiModel
import fr.galrotec.feature.traffic.viewmodel.AlertsListViewModel.LinesAlertUiState
import fr.galrotec.feature.traffic.viewmodel.AlertsListViewModel.UiAction
import fr.galrotec.feature.traffic.viewmodel.AlertsListViewModel.UiEvent
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.api.call.ApiResultCallAdapterFactory
import fr.galrotec.library.core.domain.models.BusinessMode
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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import retrofit2.Retrofit
import retrofit2.create
import java.lang.reflect.Proxy

/**
 * My alerts: the list of the user's line alerts comes from the BFF, and deleting one asks the BFF
 * and shows the list it answers after; a failed delete keeps the row and says so.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AlertsListTest {

    private val server = MockWebServer()

    /**
     * Unconfined contexts run the use case work directly on the thread that calls it.
     */
    private val contexts = object : CoroutineContextProvider {
        override fun getDefault() = Dispatchers.Unconfined
        override fun getIO() = Dispatchers.Unconfined
        override fun getUI() = Dispatchers.Unconfined
    }

    @After
    fun tearDown() = server.shutdown()

    /**
     * Each call builds a new view model over the shared server, and the Retrofit JSON converter
     * ignores unknown keys in the mock bodies.
     */
    private fun model(): AlertsListViewModel {
        val retrofit = Retrofit.Builder()
            .baseUrl(server.url("/"))
            .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
            .addCallAdapterFactory(ApiResultCallAdapterFactory())
            .build()
        // Screen and event tracking is not what this test looks at.
        val tracker = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TrafficTracker::class.java)) { _, _, _ -> null } as TrafficTracker
        // The three retrofit.create() calls each infer their service interface from the
        // repository's parameter types.
        val alerts = TrafficLineAlertsRepositoryImpl(retrofit.create(), retrofit.create(), retrofit.create(), ColorProviderImpl())
        val app = ApplicationProvider.getApplicationContext<Application>()
        return AlertsListViewModel(
            app,
            GetTrafficLineAlertsUseCaseImpl(contexts, alerts),
            DeleteAlertUseCaseImpl(alerts, contexts),
            NotificationManagerCompat.from(app),
            tracker,
        )
    }

    /**
     * Polls done() every 20 ms and idles the main looper between checks, giving up silently after
     * 5 s. The assertions that follow then report any state that never came.
     */
    private fun settle(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
    }

    /**
     * Returns null whenever the state is anything but AlertList, for example while loading, so
     * settle { rows() != null } waits for a loaded list.
     */
    private fun AlertsListViewModel.rows() = (stateLinesAlert.value as? LinesAlertUiState.AlertList)?.linesAlert

    @Test
    fun `the user's alerts load, and a deleted one leaves the list the BFF answers`() {
        // Two alerts: L1 always active, and L4 with a single Monday slot from 08:00 to 09:30.
        server.enqueue(MockResponse().setBody("[${alert("L1", "A", EVERYTIME)}, ${alert("L4", "4", SLOTS)}]"))
        val model = model()
        val scope = CoroutineScope(Dispatchers.Main.immediate)
        val events = mutableListOf<UiEvent>()
        // Collection starts before any action, so both delete results land in events in the order
        // they were emitted.
        scope.launch { model.uiEvent.collect { events += it } }
        model.sendAction(UiAction.InitData)
        settle { model.rows() != null }

        val rows = model.rows()!!
        assertEquals(listOf("L1", "L4"), rows.map { it.lineId })
        assertEquals(SchedulingUiModel.Everytime, rows[0].scheduling)
        // single() also asserts that the SLOTS scheduling maps to exactly one slot, whose start
        // and end become hourStart and hourEnd.
        val slot = (rows[1].scheduling as SchedulingUiModel.Slots).slots.single()
        assertEquals("08:00" to "09:30", slot.hourStart to slot.hourEnd)

        // This delete is answered by the delete status, and the list fetched right after it
        // returns only L4.
        server.enqueue(MockResponse().setBody("""{"status": "DELETED"}"""))
        server.enqueue(MockResponse().setBody("[${alert("L4", "4", SLOTS)}]"))
        model.sendAction(UiAction.DeleteAlert(AlertsListViewModel.LineAlertData("L1", "A", BusinessMode.RER)))
        // The wait ends when the list drops from two rows to one.
        settle { model.rows()?.size == 1 }

        assertEquals(listOf("L4"), model.rows()!!.map { it.lineId })
        // At this point exactly one event has been received, the success message for the delete.
        assertEquals("Alerte supprimée", (events.single() as UiEvent.OnDeleteResult).message)
        // The first recorded request is the initial load, and the delete comes second.
        assertEquals("/alerts/details/retrieve-by-user", server.takeRequest().path)
        val delete = server.takeRequest()
        // The DELETE carries the line id from LineAlertData in its path.
        assertEquals("DELETE /alerts/line/L1", "${delete.method} ${delete.path}")

        // A refused delete keeps the row, no longer deleting, and says the delete failed.
        server.enqueue(MockResponse().setResponseCode(500))
        // Only a 500 is queued here, so no list reload is answered for this delete.
        model.sendAction(UiAction.DeleteAlert(AlertsListViewModel.LineAlertData("L4", "4", BusinessMode.METRO)))
        // The second event marks the end of the refused delete.
        settle { events.size == 2 }
        scope.cancel()

        // L4 remains, and its isLoadingToDelete flag has returned to false.
        assertEquals(listOf("L4" to false), model.rows()!!.map { it.lineId to it.isLoadingToDelete })
        assertEquals("L’alerte n’a pas pu être supprimée.", (events[1] as UiEvent.OnDeleteResult).message)
    }

    private companion object {
        const val EVERYTIME = """{"type": "EVERYTIME"}"""
        const val SLOTS = """{"type": "SLOTS", "slots": [{"days": ["MONDAY"], "start": "08:00", "end": "09:30"}]}"""

        /**
         * Builds one alert entry whose line always has mode RER, an empty color and an empty
         * displayNamesByWay, whatever mode the delete action later passes.
         */
        fun alert(id: String, code: String, scheduling: String) = """{"line": {"id": "$id", "displayNamesByWay": [],
            "displayCode": "$code", "businessMode": "RER", "color": {}, "labels": {"displayName": "Ligne $code",
            "accessibilityName": "Ligne $code"}}, "scheduling": $scheduling}"""
    }
}
