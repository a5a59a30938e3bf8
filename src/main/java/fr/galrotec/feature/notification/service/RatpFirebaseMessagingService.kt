/*
 * Receives FCM messages and token changes for the app. Each message first goes to
 * ShouldSendPushUseCase. Only when that succeeds with true does the smart-alert use case take the
 * message. Otherwise the payload decides the path: a message with a notification but no data
 * becomes a default notification built from its title and body. Any message with data goes to the
 * event hook and may also become a line-disruption notification. A message with neither is only
 * logged. A new token is stored, triggers an on-demand account sync and is forwarded to the
 * smart-alert token use case.
 */
package fr.galrotec.feature.notification.service

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.domain.smartalert.models.PushMessage
import fr.galrotec.domain.smartalert.usecases.ShouldSendPushUseCase
import fr.galrotec.domain.smartalert.usecases.SmartAlertHandlePushUseCase
import fr.galrotec.domain.smartalert.usecases.SmartAlertUpdatePushTokenUseCase
import fr.galrotec.feature.notification.ui.DefaultNotificationBuilder
import fr.galrotec.feature.notification.ui.DisruptionNotificationBuilder
import fr.galrotec.library.async.notification.common.manager.EventHook
import fr.galrotec.library.core.prefs.PushToken
import fr.galrotec.library.core.prefs.StringPreference
import fr.galrotec.library.core.sync.SyncAccountJob
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
class RatpFirebaseMessagingService : Hilt_RatpFirebaseMessagingService() {

    @Inject lateinit var syncAccountJob: SyncAccountJob

    @Inject lateinit var defaultNotificationBuilder: DefaultNotificationBuilder
    @Inject lateinit var disruptionNotificationBuilder: DisruptionNotificationBuilder

    @Inject @PushToken lateinit var pushTokenPref: StringPreference

    @Inject lateinit var maasEventHook: EventHook

    // region Smart Alerts
    @Inject lateinit var smartAlertHandlePushUseCase: SmartAlertHandlePushUseCase
    @Inject lateinit var smartAlertUpdatePushTokenUseCase: SmartAlertUpdatePushTokenUseCase
    @Inject lateinit var shouldSendPushUseCase: ShouldSendPushUseCase
    // endregion

    override fun onMessageReceived(message: RemoteMessage) {
        Timber.tag("[Push]").d("Message received: %s", message.describeRemoteMessage())

        val notification = message.notification
        val data = message.data
        val pushMessage = PushMessage(data, message.from)
        // A failed Result and false are both treated as no, so an error in the check falls back to
        // normal payload handling instead of dropping the message.
        if (shouldSendPushUseCase(pushMessage).getOrNull() == true) {
            smartAlertHandlePushUseCase(pushMessage)
        } else {
            when {
                // Data takes precedence: a message carrying both a notification and data goes down
                // the data path, where the notification is only logged.
                notification != null && data.isEmpty() ->
                    handleNotificationPayload(notification = notification)
                data.isNotEmpty() -> handleDataPayload(data = data, notification = notification)
                else -> {
                    // No data or notification payload.
                }
            }
        }
    }

    override fun onNewToken(token: String) {
        Timber.tag("[Push]").d("Token received: %s", token)

        pushTokenPref.set(token)
        syncAccountJob.scheduleOnDemandSync()

        smartAlertUpdatePushTokenUseCase(token)
    }

    private fun handleNotificationPayload(notification: RemoteMessage.Notification) {
        Timber.tag("[Push]").d("Notification message: %s", notification.describeNotification())

        val title = notification.title
        val body = notification.body
        // Title and body must both be non-blank; for example, a notification with a title and a
        // null body posts nothing.
        if (title.isNullOrBlank() || body.isNullOrBlank()) return

        defaultNotificationBuilder.notify(title = title, text = body)
    }

    private fun handleDataPayload(
        data: Map<String, String>,
        notification: RemoteMessage.Notification?
    ) {
        Timber.tag("[Push]")
            .d(
                "Data payload: notification=%s, data=%s",
                notification?.describeNotification(),
                data
            )
        // The hook sees every data payload, including ones that lack the disruption keys checked
        // below and so post nothing.
        maasEventHook.handleMessage(data)

        val lineId = data["lineATFSId"]
        val title = data["title"]
        val msg = data["msg"]
        // All three keys must be present and non-blank; for example, data with lineATFSId and
        // title but no msg reaches the hook but shows no notification.
        if (lineId.isNullOrBlank() || title.isNullOrBlank() || msg.isNullOrBlank()) return

        disruptionNotificationBuilder.notify(title = title, text = msg, lineId = lineId)
    }
}

private const val LOG_TAG = "[Push]"

/**
 * Formats a notification's fields one per line; a null field prints as "null".
 */
internal fun RemoteMessage.Notification.describeNotification(): String =
    """
        Notification {
            titleLocalizationArgs=$titleLocalizationArgs,
            titleLocalizationKey=$titleLocalizationKey,
            body=$body,
            bodyLocalizationArgs=$bodyLocalizationArgs,
            bodyLocalizationKey=$bodyLocalizationKey,
            channelId=$channelId,
            clickAction=$clickAction,
            color=$color,
            icon=$icon,
            link=$link,
            sound=$sound,
            tag=$tag,
            title=$title
        }
    """.trimIndent()

/**
 * The nested notification is printed with its own toString, not with describeNotification.
 */
internal fun RemoteMessage.describeRemoteMessage(): String =
    """
        RemoteMessage {
            collapseKey=$collapseKey,
            from=$from,
            messageId=$messageId,
            messageType=$messageType,
            notification=$notification,
            originalPriority=$originalPriority,
            priority=$priority,
            sentTime=$sentTime,
            to=$to,
            ttl=$ttl
        }
    """.trimIndent()
