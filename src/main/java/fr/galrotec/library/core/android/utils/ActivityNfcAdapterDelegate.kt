/*
 * Publishes the NFC adapter's on/off transitions as a LiveData<Boolean> that activities read
 * through property delegation. A broadcast receiver turns adapter state broadcasts into true or
 * false on that LiveData. A lifecycle observer registers the receiver in onStart and unregisters
 * it in onStop, so changes made while the activity is stopped are missed. The LiveData holds no
 * value until the first matching broadcast.
 */
package fr.galrotec.library.core.android.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.nfc.NfcAdapter

import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ActivityNfcAdapterDelegate(private val activity: ComponentActivity) :
    ReadOnlyProperty<ComponentActivity, LiveData<Boolean>> {

    private val stateLiveData = MutableLiveData<Boolean>()
    private val nfcStateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            if (intent != null && intent.action == NfcAdapter.ACTION_ADAPTER_STATE_CHANGED) {
                // A missing extra falls back to STATE_OFF, which matches no branch below and
                // leaves the value unchanged.
                val state = intent.getIntExtra(
                    NfcAdapter.EXTRA_ADAPTER_STATE,
                    NfcAdapter.STATE_OFF
                )
                // Only transitional states are handled, so STATE_ON and STATE_OFF broadcasts never
                // change the value.
                when (state) {
                    NfcAdapter.STATE_TURNING_ON -> {
                        // NFC is turning on
                        stateLiveData.value = true
                    }
                    NfcAdapter.STATE_TURNING_OFF -> {
                        // NFC is turning off
                        stateLiveData.value = false
                    }
                }
            }
        }
    }


    /**
     * Added at construction, the observer is brought up to the activity's current state, so it
     * still gets onStart if the delegate is created later.
     */
    init {
        activity.lifecycle.addObserver(object: DefaultLifecycleObserver{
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

            override fun onStart(owner: LifecycleOwner) {
                val filter = IntentFilter(NfcAdapter.ACTION_ADAPTER_STATE_CHANGED)

                activity.registerReceiver(nfcStateReceiver, filter)
            }

            override fun onStop(owner: LifecycleOwner) {
                // Unregisters the same receiver instance that onStart registered, keeping the two
                // calls paired.
                activity.unregisterReceiver(nfcStateReceiver)
            }
        })
    }


    /**
     * Each property delegated to this instance gets the same LiveData.
     */
    override fun getValue(thisRef: ComponentActivity, property: KProperty<*>): LiveData<Boolean> {
        return stateLiveData
    }
}
