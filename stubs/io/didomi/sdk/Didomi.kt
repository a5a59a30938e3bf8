// Stand-in for the Didomi consent SDK (not served by the registry): an in-memory consent store; the notice and
// the preferences are one plain dialog where the user agrees or disagrees to all, then their hide event is sent.

package io.didomi.sdk

import android.app.AlertDialog
import android.app.Application
import androidx.fragment.app.FragmentActivity
import io.didomi.sdk.events.ConsentChangedEvent
import io.didomi.sdk.events.EventListener
import io.didomi.sdk.events.HideNoticeEvent
import io.didomi.sdk.events.HidePreferencesEvent
import io.didomi.sdk.models.CurrentUserStatus

class Didomi private constructor() {
    private val listeners = mutableListOf<EventListener>()
    private val readyCallbacks = mutableListOf<() -> Unit>()
    private var consentGiven: Boolean? = null

    /** Purpose and vendor ids of the notice; empty unless a test sets them. */
    val purposeIds = mutableSetOf<String>()
    val vendorIds = mutableSetOf<String>()

    var isReady: Boolean = false
        private set
    var isError: Boolean = false
        private set

    val totalVendorCount: Int get() = vendorIds.size

    val currentUserStatus: CurrentUserStatus
        get() = CurrentUserStatus(
            purposes = purposeIds.associateWith { CurrentUserStatus.PurposeStatus(it, consentGiven == true) },
            vendors = vendorIds.associateWith { CurrentUserStatus.VendorStatus(it, consentGiven == true) },
        )

    fun setLogLevel(level: Int) {}

    fun initialize(application: Application, parameters: DidomiInitializeParameters) {
        isReady = true
        readyCallbacks.toList().forEach { it() }
    }

    fun onReady(callback: () -> Unit) {
        if (isReady) callback() else readyCallbacks += callback
    }

    fun onError(callback: () -> Unit) {
        if (isError) callback()
    }

    fun addEventListener(listener: EventListener) {
        listeners += listener
    }

    fun removeEventListener(listener: EventListener) {
        listeners -= listener
    }

    fun shouldUserStatusBeCollected(): Boolean = consentGiven == null

    fun setUserAgreeToAll(): Boolean = setConsent(true)

    fun setUserDisagreeToAll(): Boolean = setConsent(false)

    fun forceShowNotice(activity: FragmentActivity) {
        ask(activity) { listeners.toList().forEach { it.hideNotice(HideNoticeEvent()) } }
    }

    fun showPreferences(activity: FragmentActivity) {
        ask(activity) { listeners.toList().forEach { it.hidePreferences(HidePreferencesEvent()) } }
    }

    private fun ask(activity: FragmentActivity, hidden: () -> Unit) {
        AlertDialog.Builder(activity)
            .setTitle("Consent")
            .setMessage("Do you agree to the use of your data for all purposes and partners?")
            .setCancelable(false)
            .setPositiveButton("Agree") { _, _ -> setUserAgreeToAll(); hidden() }
            .setNegativeButton("Disagree") { _, _ -> setUserDisagreeToAll(); hidden() }
            .show()
    }

    private fun setConsent(given: Boolean): Boolean {
        val changed = consentGiven != given
        consentGiven = given
        if (changed) listeners.toList().forEach { it.consentChanged(ConsentChangedEvent()) }
        return changed
    }

    companion object {
        private var instance: Didomi? = null

        @JvmStatic
        fun getInstance(): Didomi = instance ?: Didomi().also { instance = it }
    }
}
