/*
 * Builds the messaging service with real notification builders and hand-written EventHook,
 * ShouldSendPushUseCase and SmartAlertHandlePushUseCase objects that record what reaches them.
 * Pushes are delivered through onMessageReceived, and the result is read from Robolectric's shadow
 * of the platform NotificationManager. The service helper's flag fixes what ShouldSendPushUseCase
 * answers, which decides whether a push is routed to the smart alerts. The recording lists are
 * fields, so every service built within one test appends to the same lists.
 */
package fr.galrotec.feature.notification.service

import android.app.Application
import android.app.NotificationManager
import androidx.core.app.NotificationCompat
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
import fr.galrotec.domain.smartalert.models.PushMessage
import fr.galrotec.domain.smartalert.usecases.ShouldSendPushUseCase
import fr.galrotec.domain.smartalert.usecases.SmartAlertHandlePushUseCase
import fr.galrotec.feature.notification.manager.NotificationAppLifecycleObserver
import fr.galrotec.feature.notification.ui.DefaultNotificationBuilder
import fr.galrotec.feature.notification.ui.DisruptionNotificationBuilder
import fr.galrotec.library.async.notification.common.manager.EventHook
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.design.repository.IconRepository
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A push with a line id, a title and a text becomes that line's disruption notification; a push
 * the smart alerts claim goes to them and posts nothing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RatpFirebaseMessagingServiceTest {

    /**
     * Notifications posted by the service land here, where the shadow can list them.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val notificationManager = app.getSystemService(NotificationManager::class.java)
    private val handledBySmartAlert = mutableListOf<PushMessage>()
    private val hookedData = mutableListOf<Map<String, String>>()

    /**
     * smartAlertClaims becomes ShouldSendPushUseCase's successful answer for every push.
     */
    private fun service(smartAlertClaims: Boolean) = RatpFirebaseMessagingService().apply {
        // Every context is unconfined, so the IconRepository work runs inline in the caller.
        val contexts = object : CoroutineContextProvider {
            override fun getDefault(): CoroutineContext = Dispatchers.Unconfined
            override fun getIO(): CoroutineContext = Dispatchers.Unconfined
            override fun getUI(): CoroutineContext = Dispatchers.Unconfined
        }
        defaultNotificationBuilder = DefaultNotificationBuilder(app)
        disruptionNotificationBuilder = DisruptionNotificationBuilder(
            app,
            IconRepository(contexts, app.assets, app),
            NotificationAppLifecycleObserver(),
        )
        // Records each data map it is given; registerLifecycle does nothing.
        maasEventHook = object : EventHook {
            override fun registerLifecycle() = Unit
            override fun handleMessage(data: Map<String, String>) {
                hookedData += data
            }
        }
        shouldSendPushUseCase = object : ShouldSendPushUseCase {
            override fun invoke(param: PushMessage): Result<Boolean> = Result.success(smartAlertClaims)
        }
        smartAlertHandlePushUseCase = object : SmartAlertHandlePushUseCase {
            override fun invoke(p: PushMessage) {
                handledBySmartAlert += p
            }
        }
    }

    @Test
    fun aLineDisruptionPushPostsThatLinesNotification() {
        // A line id, a title and a message: the three keys a disruption push carries here.
        val data = mapOf("lineATFSId" to "line:IDFM:C01371", "title" to "Ligne 1", "msg" to "Trafic interrompu")

        service(smartAlertClaims = false).onMessageReceived(RemoteMessage(data))

        // allNotifications lists everything posted so far in this test.
        val posted = shadowOf(notificationManager).allNotifications
        assertEquals(1, posted.size)
        val extras = posted.single().extras
        assertEquals("Ligne 1", extras.getString(NotificationCompat.EXTRA_TITLE))
        assertEquals("Trafic interrompu", extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString())
        // The event hook receives the same data as the one that produced the notification.
        assertEquals(listOf(data), hookedData)
        assertTrue(handledBySmartAlert.isEmpty())
    }

    @Test
    fun aPushWithoutItsLineIdPostsNothingAndASmartAlertPushGoesToTheSmartAlerts() {
        // Without lineATFSId and with smart alerts not claiming it, nothing is posted.
        service(smartAlertClaims = false).onMessageReceived(RemoteMessage(mapOf("title" to "Ligne 1", "msg" to "Trafic interrompu")))
        assertTrue(shadowOf(notificationManager).allNotifications.isEmpty())

        val vibe = mapOf("vibe" to "{}")
        // This time the data carries only a "vibe" entry plus a sender, and the smart alerts claim
        // the push.
        service(smartAlertClaims = true).onMessageReceived(RemoteMessage(vibe, "sender", null))

        // PushMessage equality covers both the data and the sender, so both must be passed through
        // unchanged.
        assertEquals(listOf(PushMessage(vibe, "sender")), handledBySmartAlert)
        assertTrue(shadowOf(notificationManager).allNotifications.isEmpty())
    }
}
