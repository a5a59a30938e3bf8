/*
 * Receives NFC tags as a reader callback and republishes each one into a shared flow that replays
 * only the newest tag, so a collector that starts late still gets it. The last tag is also kept so
 * closeLastTag can close its IsoDep connection.
 */
package fr.galrotec.library.core.android.manager

import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.IsoDep
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import timber.log.Timber

@Singleton
class TagNfcManager @Inject constructor() : NfcAdapter.ReaderCallback {

    /**
     * The replay of 1 hands the newest tag to each new collector.
     */
    private val mutableTagFlow = MutableSharedFlow<Tag>(replay = 1)

    private val tagFlow: SharedFlow<Tag> = mutableTagFlow.asSharedFlow()

    private var lastTag: Tag? = null

    fun getInstance() = this

    fun getNfcTagDiscoveredFlow() = tagFlow

    fun resetReplayCache() {
        mutableTagFlow.resetReplayCache()
    }

    @Throws(IOException::class)
    fun closeLastTag() {
        lastTag?.closeTag()
    }

    override fun onTagDiscovered(tag: Tag) {
        Timber.d("TagNfcManager [NFC] Tag discovered: `%s` %s", tag, tag.id)
        lastTag = tag
        // Clearing first leaves the replay cache holding only this tag.
        resetReplayCache()
        mutableTagFlow.tryEmit(tag)
    }
}

private const val TAG = "TagNfcManager"

/**
 * A tag that does not support IsoDep is skipped, because IsoDep.get returns null for it and
 * there is nothing to close.
 */
@Throws(IOException::class)
internal fun Tag.closeTag() {
    // The safe call makes this a no-op for tags without IsoDep.
    IsoDep.get(this)?.close()
}
