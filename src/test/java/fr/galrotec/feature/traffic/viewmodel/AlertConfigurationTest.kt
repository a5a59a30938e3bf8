/*
 * Each test builds AlertConfigurationViewModel on real use cases and repositories over Retrofit
 * and a MockWebServer, for line L1, with a tracker proxy that ignores every call. The server's
 * answers are queued in order: first the user's alerts for the load, then, for each save, a 204
 * for the POST and an empty list for the reload that follows it. A CoroutineScope on the main
 * dispatcher keeps collecting the state, and the events where they are checked, while actions are
 * sent; settle idles the main looper until a condition holds, and the POST bodies are read back
 * from the server's recorded requests.
 */
package fr.galrotec.feature.traffic.viewmodel

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import fr.galrotec.data.lines.repositories.LinesWithAlertingRepositoryImpl
import fr.galrotec.data.traffic.repositories.TrafficLineAlertsRepositoryImpl
import fr.galrotec.data.traffic.usecases.CreateOrUpdateAlertUseCaseImpl
import fr.galrotec.data.traffic.usecases.GetTrafficLineAlertDetailsByLineUseCaseImpl
import fr.galrotec.domain.traffic.analytics.TrafficTracker
import fr.galrotec.feature.traffic.viewmodel.AlertConfigurationViewModel.UiAction
import fr.galrotec.feature.traffic.viewmodel.AlertConfigurationViewModel.UiEvent
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.api.call.ApiResultCallAdapterFactory
import fr.galrotec.library.design.manager.ColorProviderImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.datetime.DayOfWeek
import kotlinx.datetime.LocalTime
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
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
 * An alert on a line, configured by days and hours: the view model loads the line's alert from the
 * BFF, applies the screen's edits with the time-window rules and posts the new slots.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AlertConfigurationTest {

    private val server = MockWebServer()

    /**
     * Unconfined dispatchers run the use cases' work on the thread that calls them.
     */
    private val contexts = object : CoroutineContextProvider {
        override fun getDefault() = Dispatchers.Unconfined
        override fun getIO() = Dispatchers.Unconfined
        override fun getUI() = Dispatchers.Unconfined
    }

    @After
    fun tearDown() = server.shutdown()

    private fun model(): AlertConfigurationViewModel {
        val retrofit = Retrofit.Builder()
            .baseUrl(server.url("/"))
            .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
            .addCallAdapterFactory(ApiResultCallAdapterFactory())
            .build()
        // Screen and event tracking is not what this test looks at.
        val tracker = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TrafficTracker::class.java)) { _, _, _ -> null } as TrafficTracker
        // This one repository instance serves both the loading and the saving use case.
        val alerts = TrafficLineAlertsRepositoryImpl(retrofit.create(), retrofit.create(), retrofit.create(), ColorProviderImpl())
        return AlertConfigurationViewModel(
            SavedStateHandle(mapOf("lineId" to "L1")),
            GetTrafficLineAlertDetailsByLineUseCaseImpl(alerts, LinesWithAlertingRepositoryImpl(retrofit.create(), ColorProviderImpl()), contexts),
            CreateOrUpdateAlertUseCaseImpl(alerts, contexts),
            tracker,
        )
    }

    /**
     * Polls every 20 ms, idling the main looper each time, for at most five seconds; it never
     * fails on timeout, so a condition never met shows up in the assertions that follow.
     */
    private fun settle(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
    }

    @Test
    fun `a line's alert loads its slot, takes edited days and hours and saves them`() {
        server.enqueue(MockResponse().setBody(alerts("""[{"days": ["MONDAY", "TUESDAY"], "start": "08:00", "end": "09:30"}]""")))
        val model = model()
        // Main.immediate starts each collector at once on the main thread; the scope is cancelled
        // at the end so no collector outlives the test.
        val scope = CoroutineScope(Dispatchers.Main.immediate)
        val events = mutableListOf<UiEvent>()
        scope.launch { model.alertConfigurationState.collect {} }
        scope.launch { model.uiEvent.collect { events += it } }
        settle { model.alertConfigurationState.value.alertConfiguration != null }

        // single() fails unless exactly one slot was loaded.
        val loaded = model.alertConfigurationState.value.alertConfiguration!!.slots.single()
        assertEquals(listOf(DayOfWeek.MONDAY, DayOfWeek.TUESDAY), loaded.days.filter { it.checked }.map { it.dayOfWeek })
        assertEquals(LocalTime(8, 0) to LocalTime(9, 30), loaded.startTime to loaded.endTime)

        server.enqueue(MockResponse().setResponseCode(204))
        server.enqueue(MockResponse().setBody(alerts("[]")))
        // Day index 2 is Wednesday, the third day counted from Monday, as the posted days show.
        model.processAction(UiAction.OnDayCheckedChange(slotIndex = 0, dayIndex = 2, checked = true))
        // An end before the start pulls the start one hour earlier.
        model.processAction(UiAction.OnEndTimeChange(slotIndex = 0, selectedTime = LocalTime(7, 30)))
        model.processAction(UiAction.OnSaveClick)
        settle { events.isNotEmpty() }
        scope.cancel()

        assertEquals(listOf<UiEvent>(UiEvent.AlertSaveSuccess), events)
        assertEquals("/alerts/details/retrieve-by-user", server.takeRequest().path)
        // The second recorded request is the save; its body's scheduling.slots must hold one slot
        // with the edited days and hours.
        val post = server.takeRequest()
        assertEquals("POST /alerts/line/L1", "${post.method} ${post.path}")
        val slot = Json.parseToJsonElement(post.body.readUtf8()).jsonObject["scheduling"]!!.jsonObject["slots"]!!.jsonArray.single().jsonObject
        assertEquals(listOf("MONDAY", "TUESDAY", "WEDNESDAY"), slot["days"]!!.jsonArray.map { it.jsonPrimitive.content })
        // The end was set to 07:30, before the 08:00 start, so the start moved to 06:30 while the
        // end kept 07:30.
        assertEquals("06:30" to "07:30", slot["start"]!!.jsonPrimitive.content to slot["end"]!!.jsonPrimitive.content)
    }

    @Test
    fun `a start past the end pushes the end an hour later, no later than 23 59, and a lone slot cannot be deleted`() {
        server.enqueue(MockResponse().setBody(alerts("""[{"days": ["SATURDAY"], "start": "10:00", "end": "11:00"}]""")))
        val model = model()
        val scope = CoroutineScope(Dispatchers.Main.immediate)
        scope.launch { model.alertConfigurationState.collect {} }
        settle { model.alertConfigurationState.value.alertConfiguration != null }
        fun slots() = model.alertConfigurationState.value.alertConfiguration!!.slots

        // A start of 11:00 meets the 11:00 end, so the end moves one hour on, to 12:00.
        model.processAction(UiAction.OnStartTimeChange(slotIndex = 0, selectedTime = LocalTime(11, 0)))
        assertEquals(LocalTime(12, 0), slots()[0].endTime)
        // 23:15 plus one hour would pass midnight, so the end stops at 23:59.
        model.processAction(UiAction.OnStartTimeChange(slotIndex = 0, selectedTime = LocalTime(23, 15)))
        assertEquals(LocalTime(23, 59), slots()[0].endTime)

        assertEquals(listOf(false), slots().map { it.deletable })
        model.processAction(UiAction.OnAddSlotClick)
        assertEquals(listOf(true, true), slots().map { it.deletable })
        // Deleting the first slot leaves the added one, alone again and so not deletable; its
        // 07:00 start is the added slot's default, the same slot the next test posts as MO to FR
        // 07:00-09:00.
        model.processAction(UiAction.OnDeleteSlotClick(slotIndex = 0))
        assertEquals(listOf(false), slots().map { it.deletable })
        assertEquals(LocalTime(7, 0), slots()[0].startTime)
        scope.cancel()
    }

    @Test
    fun `an added slot is saved beside the first, and all the time saves no slot but keeps them on screen`() {
        server.enqueue(MockResponse().setBody(alerts("""[{"days": ["SUNDAY"], "start": "10:00", "end": "11:00"}]""")))
        val model = model()
        val scope = CoroutineScope(Dispatchers.Main.immediate)
        val events = mutableListOf<UiEvent>()
        scope.launch { model.alertConfigurationState.collect {} }
        scope.launch { model.uiEvent.collect { events += it } }
        settle { model.alertConfigurationState.value.alertConfiguration != null }
        // Takes the next recorded request, checks it is the POST for L1 and gives the scheduling
        // type followed by one "days start-end" string per slot, each day cut to two letters; a
        // missing slots array gives the type alone.
        fun posted(): List<String> {
            val post = server.takeRequest()
            assertEquals("POST /alerts/line/L1", "${post.method} ${post.path}")
            val scheduling = Json.parseToJsonElement(post.body.readUtf8()).jsonObject["scheduling"]!!.jsonObject
            return listOf(scheduling["type"]!!.jsonPrimitive.content) + scheduling["slots"]?.jsonArray.orEmpty().map { slot ->
                val o = slot.jsonObject
                "${o["days"]!!.jsonArray.joinToString(",") { it.jsonPrimitive.content.take(2) }} ${o["start"]!!.jsonPrimitive.content}-${o["end"]!!.jsonPrimitive.content}"
            }
        }

        server.enqueue(MockResponse().setResponseCode(204))
        server.enqueue(MockResponse().setBody(alerts("[]")))
        model.processAction(UiAction.OnAddSlotClick)
        model.processAction(UiAction.OnSaveClick)
        settle { events.size == 1 }
        // Drops the load's GET so posted reads the POST; the takeRequest after it drops the
        // reload's GET.
        server.takeRequest()
        assertEquals(listOf("SLOTS", "SU 10:00-11:00", "MO,TU,WE,TH,FR 07:00-09:00"), posted())
        server.takeRequest()

        server.enqueue(MockResponse().setResponseCode(204))
        server.enqueue(MockResponse().setBody(alerts("[]")))
        // Everytime posts type EVERYTIME with no slot, yet the two slots stay in the state, as the
        // last assertion checks.
        model.processAction(UiAction.OnEverytimeCheckedChange(checked = true))
        model.processAction(UiAction.OnSaveClick)
        settle { events.size == 2 }
        scope.cancel()

        assertEquals(listOf("EVERYTIME"), posted())
        assertEquals(listOf<UiEvent>(UiEvent.AlertSaveSuccess, UiEvent.AlertSaveSuccess), events)
        assertEquals(2, model.alertConfigurationState.value.alertConfiguration!!.slots.size)
    }

    private companion object {
        /**
         * Line L1 as BFF JSON, shared by every alerts answer.
         */
        const val LINE = """{"id": "L1", "displayNamesByWay": [], "displayCode": "A", "businessMode": "RER",
            "color": {}, "labels": {"displayName": "RER A", "accessibilityName": "RER A"}}"""

        /**
         * One alert for LINE with SLOTS scheduling; slots is JSON pasted in as is, so "[]" gives
         * an alert with no slots.
         */
        fun alerts(slots: String) = """[{"line": $LINE, "scheduling": {"type": "SLOTS", "slots": $slots}}]"""
    }
}
