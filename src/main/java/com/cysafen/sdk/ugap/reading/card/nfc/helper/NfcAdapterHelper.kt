/*
 * Ties NFC reader mode to the activity lifecycle: onResume registers a receiver for adapter state
 * changes and enables reader mode at once if NFC is already on, while onPause unregisters that
 * receiver and disables reader mode. If NFC is switched on while the activity is resumed, the
 * receiver enables reader mode at that moment. Each discovered tag goes to the supplied reader
 * callback, with polling set by the shared flags. Calls must alternate, each onPause following an
 * onResume, because the receiver is registered and unregistered unconditionally.
 */
package com.cysafen.sdk.ugap.reading.card.nfc.helper

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.nfc.NfcAdapter
import android.nfc.NfcManager

class NfcAdapterHelper(private val mActivity: Activity, private val mReaderCallback: NfcAdapter.ReaderCallback) {

    private var mNfcAdapter: NfcAdapter? = null
    private
    val mBroadcastReceiver =  object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (action != null) {
                when (action) {
                    (NfcAdapter.ACTION_ADAPTER_STATE_CHANGED) -> {
                        // A missing extra falls back to STATE_ON, so such a broadcast also enables
                        // reader mode.
                        val state = intent.getIntExtra(NfcAdapter.EXTRA_ADAPTER_STATE, NfcAdapter.STATE_ON)
                        // STATE_TURNING_ON passes this check but matches no branch below, so only
                        // STATE_ON enables reader mode.
                        if (state == NfcAdapter.STATE_TURNING_ON || state == NfcAdapter.STATE_ON) {
                            when (state) {
                                NfcAdapter.STATE_ON -> {
                                    mNfcAdapter?.enableReaderMode(mActivity, mReaderCallback, READER_FLAGS, null)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    init {
        // The adapter is kept whenever the device has one, so reader mode can start once NFC
        // is turned on; without an adapter it stays null and every later enable call does nothing.
        val nfcManager = mActivity.getSystemService(Context.NFC_SERVICE) as NfcManager
        val nfcAdapter = nfcManager.defaultAdapter
        if (nfcAdapter != null) {
            mNfcAdapter = NfcAdapter.getDefaultAdapter(mActivity)
        }
    }

    fun onPause() {
        // Android throws IllegalArgumentException here if the receiver is not registered, so this
        // needs a prior onResume.
        mActivity.unregisterReceiver(mBroadcastReceiver)
        if (mNfcAdapter != null) {
            mNfcAdapter?.disableReaderMode(mActivity)
        }
    }

    fun onResume() {
        val intentFilter = IntentFilter(NfcAdapter.ACTION_ADAPTER_STATE_CHANGED)
        mActivity.registerReceiver(mBroadcastReceiver, intentFilter)
        if (mNfcAdapter != null && mNfcAdapter!!.isEnabled)
            mNfcAdapter?.enableReaderMode(mActivity, mReaderCallback, READER_FLAGS, null)
    }

    companion object {
        /**
         * The reader polls only NFC-B tags, skips the NDEF check and suppresses platform sounds on
         * discovery.
         */
        private const val READER_FLAGS =
                NfcAdapter.FLAG_READER_NFC_B or
                NfcAdapter.FLAG_READER_SKIP_NDEF_CHECK or
                NfcAdapter.FLAG_READER_NO_PLATFORM_SOUNDS
    }
}
