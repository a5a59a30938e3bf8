package fr.galrotec.library.async.notification.maas.model

import fr.galrotec.library.async.notification.common.model.Event
import kotlin.time.Instant
import kotlinx.serialization.Serializable

/**
 * Class that represents a Maas event
 */
@Serializable
data class MaasEvent(
	val eventType: String,
	val event: String,
	val cause: String,
	val objectId: String,
	val userId: String,
	val eventId: String,
	val dateTime: Instant,
	val message: String,
) : Event
