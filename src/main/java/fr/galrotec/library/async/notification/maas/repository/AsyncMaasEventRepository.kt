/*
 * Declares suspending waits for a MaasEvent selected by name, or by name with an id, or by name
 * with an object id and causes, plus eventReceived for passing incoming events in.
 */
package fr.galrotec.library.async.notification.maas.repository

import fr.galrotec.library.async.notification.maas.model.MaasEvent
import fr.galrotec.library.async.notification.maas.model.MaasEventCause
import fr.galrotec.library.async.notification.maas.model.MaasEventName

interface AsyncMaasEventRepository {
    /**
     * Each wait takes a timeout that defaults to 30000 and returns a nullable MaasEvent.
     */
    suspend fun waitForEventType(name: MaasEventName, timeout: Long = 30000): MaasEvent?
    suspend fun waitForEventTypeWithId(name: MaasEventName, id: String, timeout: Long = 30000): MaasEvent?
    suspend fun waitForEventWithCausesAndObjectId(
        name: MaasEventName,
        objectId: String,
        causes: List<MaasEventCause>,
        timeout: Long = 30000
    ): MaasEvent?

    suspend fun eventReceived(event: MaasEvent)
}
