package fr.galrotec.library.async.notification.maas.manager

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import fr.galrotec.library.async.notification.common.manager.EventHook
import fr.galrotec.library.async.notification.maas.model.MaasEvent
import fr.galrotec.library.async.notification.maas.repository.AsyncMaasEventRepository
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.di.annotation.ApplicationScope
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.decodeFromJsonElement
import timber.log.Timber

/**
 * Implementation of [EventHook] to forward received [MaasEvent]s to the repository while the user
 * is using the app.
 *
 * @see EventHook
 */
class MaasPushHookImpl @Inject constructor(
	private val asyncMaasEventRepository: AsyncMaasEventRepository,
	@ApplicationScope private val coroutineScope: CoroutineScope,
	private val coroutineContextProvider: CoroutineContextProvider,
) : EventHook {

	/**
	 * Starts true, so messages that arrive before the first onStart are treated as background and
	 * are not dispatched.
	 */
	@Volatile
	private var inBackground = true

	private val lifecycleObserver =
		object : DefaultLifecycleObserver {
			override fun onCreate(owner: LifecycleOwner) {
				super.onCreate(owner)
			}

			override fun onDestroy(owner: LifecycleOwner) {
				super.onDestroy(owner)
			}

			override fun onPause(owner: LifecycleOwner) {
				super.onPause(owner)
			}

			override fun onResume(owner: LifecycleOwner) {
				super.onResume(owner)
			}

			// ProcessLifecycleOwner sends onStart when the first activity starts and onStop after
			// the last one stops, so this flag tracks whether the app is visible.
			override fun onStart(owner: LifecycleOwner) {
				inBackground = false
			}

			override fun onStop(owner: LifecycleOwner) {
				inBackground = true
			}
		}

	override fun handleMessage(data: Map<String, String>) {
		Timber.d("[Maas-Push] Data received : %s", data)

		// If the event is empty we don't want to handle it
		if (data.isNotEmpty()) {
			// Background messages are only logged here. They are never parsed or sent to the
			// repository.
			if (inBackground) {
				Timber.d("[Maas-Push] App in background - building notification")
			} else {
				val maasEvent: MaasEvent? = extractEvent(data = data)

				if (maasEvent != null) {
					Timber.d("[Maas-Push] App in foreground - dispatch event")

					// Notify the repository that a valid event has been received
					coroutineScope.launch(coroutineContextProvider.io) {
						asyncMaasEventRepository.eventReceived(maasEvent)
					}
				}
			}
		}
	}

	/**
	 * Until this runs, inBackground stays true and no event is dispatched. addObserver must be
	 * called on the main thread.
	 */
	override fun registerLifecycle() {
		// Observe lifecycle to know if the app is on background/foreground
		ProcessLifecycleOwner.get()
			.lifecycle
			.addObserver(lifecycleObserver)
	}

	@VisibleForTesting
	fun extractEvent(data: Map<String, String>): MaasEvent? =
		try {
			// Convert Map<String,String> to JsonObject
			val element = data.map { (key, value) -> key to JsonPrimitive(value) }
			// Every value becomes a JSON string, so dateTime must be text that Instant parses.
			// Missing keys, unknown keys or a bad date throw, and the result is null.
			val jsonObject = JsonObject(element.toMap())

			// Try to convert to MaasEvent
			Json.decodeFromJsonElement<MaasEvent>(jsonObject)
		} catch (e: Exception) {
			Timber.d(e,"[Maas-Push] Not a Maas event: $data")
			null
		}
}
