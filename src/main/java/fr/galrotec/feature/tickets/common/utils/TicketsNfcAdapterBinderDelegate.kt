package fr.galrotec.feature.tickets.common.utils

import android.app.Activity
import android.nfc.NfcAdapter
import fr.galrotec.library.core.android.manager.TagNfcManager
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Binds the device's NFC adapter to an activity in reader mode, handing each discovered tag to
 * [TagNfcManager], where the read and write use cases wait for it. Without an NFC adapter nothing
 * is bound.
 */
@Singleton
class TicketsNfcAdapterBinderDelegate @Inject constructor(
    private val tagNfcManager: TagNfcManager,
) : TicketsNfcAdapterBinder {

    override fun bindNfc(activity: Activity) {
        NfcAdapter.getDefaultAdapter(activity)?.enableReaderMode(activity, tagNfcManager, READER_FLAGS, null)
    }

    override fun unbindNfc(activity: Activity) {
        NfcAdapter.getDefaultAdapter(activity)?.disableReaderMode(activity)
    }

    private companion object {
        const val READER_FLAGS = NfcAdapter.FLAG_READER_NFC_A or NfcAdapter.FLAG_READER_NFC_B or
            NfcAdapter.FLAG_READER_SKIP_NDEF_CHECK
    }
}
