/*
 * Gets NFC tags from the manager's discovered-tag flow and closes the last tag.
 * getNfcTagWithTimeOut resets the manager's replay cache before collecting, so a tag cached from
 * an earlier discovery is not returned. It then waits for the first emission within the timeout.
 * getNfcTagImmediate takes the first value without that reset.
 */
package fr.galrotec.library.tickets.data.nfc.repository

import android.nfc.Tag
import fr.galrotec.library.core.android.manager.TagNfcManager
import fr.galrotec.library.tickets.data.nfc.model.TicketsNfcTagResult
import javax.inject.Inject
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withTimeout
import timber.log.Timber

class NfcTagRepositoryImpl
@Inject
constructor(
    internal val tagNfcManager: TagNfcManager,
) : NfcTagRepository {
    // Only Exception subclasses are caught, so Errors and other Throwables still propagate.
    override suspend fun closeLastTag() {
        // Failures while closing the last tag are ignored
        try {
            tagNfcManager.closeLastTag()
        } catch (_: Exception) {
        }
    }

    // It has no timeout and no cache reset, so it suspends until the flow emits, returning null
    // only if the flow completes empty.
    override suspend fun getNfcTagImmediate(): Tag? = tagNfcManager.getNfcTagDiscoveredFlow().firstOrNull()

    override suspend fun getNfcTagWithTimeOut(timeout: Long): TicketsNfcTagResult {
        return try {
            withTimeout(timeout) {
                Timber.d("[Tickets] [NFC] Waiting for tag to be discovered with timeout of %d ms...", timeout)

                // The reset happens before collecting starts and counts against the same timeout
                // as the wait.
                tagNfcManager.resetReplayCache()
                val tag = tagNfcManager.getNfcTagDiscoveredFlow().firstOrNull()

                // The tag is null only if the flow completes without emitting, and that case
                // becomes Error rather than Timeout.
                if (tag == null) {
                    Timber.d("[Tickets] [NFC] No NFC Tag has been discovered")
                    TicketsNfcTagResult.Error
                } else {
                    Timber.d("[Tickets] [NFC] Found NFC Tag")
                    TicketsNfcTagResult.Success(tag)
                }
            }
        } catch (e: TimeoutCancellationException) {
            Timber.d(e, "[Tickets] [NFC] Timeout of %d ms reached while waiting for tag discovery", timeout)
            TicketsNfcTagResult.Timeout
        }
    }
}
