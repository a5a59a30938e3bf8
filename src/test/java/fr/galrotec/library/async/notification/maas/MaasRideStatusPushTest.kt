package fr.galrotec.library.async.notification.maas

import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import fr.galrotec.library.async.notification.maas.manager.MaasPushHookImpl
import fr.galrotec.library.async.notification.maas.model.MaasEventName
import fr.galrotec.library.async.notification.maas.repository.AsyncMaasEventRepositoryImpl
import fr.galrotec.library.core.CoroutineContextProvider
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A ride's status push (an operator's event) reaches the ride waiting for it while the app is on screen;
 * one that comes while no screen of the app is shown, or that is no ride event, reaches nothing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MaasRideStatusPushTest {

    private val contexts = object : CoroutineContextProvider {
        override fun getDefault(): CoroutineContext = Dispatchers.Unconfined
        override fun getIO(): CoroutineContext = Dispatchers.Unconfined
        override fun getUI(): CoroutineContext = Dispatchers.Unconfined
    }

    private val cancelled = mapOf(
        "eventType" to "VEHICLE_FOR_HIRE", "event" to "TripCancel", "cause" to "CancelledByMsp", "objectId" to "o1",
        "userId" to "u1", "eventId" to "e1", "dateTime" to "2026-12-14T10:05:00Z", "message" to "Course annulée",
    )

    @Test
    fun `a status push reaches the waiting ride only while the app is on screen`() = runBlocking {
        val events = AsyncMaasEventRepositoryImpl()
        val hook = MaasPushHookImpl(events, CoroutineScope(Dispatchers.Unconfined), contexts)
        hook.registerLifecycle()
        // The process lifecycle as ProcessLifecycleOwner moves it: created with the app, started with its first screen.
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        process.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)

        hook.handleMessage(cancelled)
        assertNull(events.waitForEventType(MaasEventName.TRIP_CANCEL, 200))

        process.handleLifecycleEvent(Lifecycle.Event.ON_START)
        hook.handleMessage(cancelled - "eventId")
        assertNull(events.waitForEventType(MaasEventName.TRIP_CANCEL, 200))
        hook.handleMessage(cancelled)
        val received = events.waitForEventType(MaasEventName.TRIP_CANCEL, 200)!!
        assertEquals("o1" to "CancelledByMsp", received.objectId to received.cause)
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
    }
}
