// Stand-in for the Didomi consent SDK (not served by the registry): a store of the user's consent to each purpose and
// vendor of the notice, kept in the app's shared preferences as the SDK keeps it; initialize reads the notice from the
// backend stand-in (system property `backend.url`, at
// <backend.url>/didomi/notices/<noticeId>); the notice is a plain dialog where the user agrees or disagrees to all,
// the preferences list the purposes, each with its box, saved or all agreed or refused; then their hide event is sent.

package io.didomi.sdk

import android.app.AlertDialog
import android.app.Application
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import io.didomi.sdk.events.ConsentChangedEvent
import io.didomi.sdk.events.EventListener
import io.didomi.sdk.events.HideNoticeEvent
import io.didomi.sdk.events.HidePreferencesEvent
import io.didomi.sdk.models.CurrentUserStatus
import java.net.URL
import org.json.JSONObject

class Didomi private constructor() {
    private val listeners = mutableListOf<EventListener>()
    private val readyCallbacks = mutableListOf<() -> Unit>()
    /** The user's choice for each purpose and vendor id; empty until the user answers. */
    private val consents = mutableMapOf<String, Boolean>()
    private var store: android.content.SharedPreferences? = null

    /** Purpose and vendor ids of the notice, read by initialize (or set by a test), and the purposes' names. */
    val purposeIds = mutableSetOf<String>()
    val vendorIds = mutableSetOf<String>()
    private val purposeNames = mutableMapOf<String, String>()

    var isReady: Boolean = false
        private set
    var isError: Boolean = false
        private set

    val totalVendorCount: Int get() = vendorIds.size

    val currentUserStatus: CurrentUserStatus
        get() = CurrentUserStatus(
            purposes = purposeIds.associateWith { CurrentUserStatus.PurposeStatus(it, consents[it] == true) },
            vendors = vendorIds.associateWith { CurrentUserStatus.VendorStatus(it, consents[it] == true) },
        )

    fun setLogLevel(level: Int) {}

    fun initialize(application: Application, parameters: DidomiInitializeParameters) {
        store = application.getSharedPreferences("didomi_consents", android.content.Context.MODE_PRIVATE).also { prefs ->
            prefs.all.forEach { (id, given) -> if (given is Boolean) consents[id] = given }
        }
        val backend = System.getProperty("backend.url")
        if (backend != null) runCatching {
            val notice = JSONObject(URL("$backend/didomi/notices/${parameters.noticeId}?apiKey=${parameters.apiKey}").readText())
            val purposes = notice.getJSONArray("purposes")
            for (i in 0 until purposes.length()) purposes.getJSONObject(i).let { purposeNames[it.getString("id")] = it.getString("name") }
            purposeIds += purposeNames.keys
            val vendors = notice.getJSONArray("vendors")
            for (i in 0 until vendors.length()) vendorIds += vendors.getJSONObject(i).getString("id")
        }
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

    fun shouldUserStatusBeCollected(): Boolean = consents.isEmpty()

    fun setUserAgreeToAll(): Boolean = setConsent(true)

    fun setUserDisagreeToAll(): Boolean = setConsent(false)

    fun forceShowNotice(activity: FragmentActivity) {
        ask(activity) { listeners.toList().forEach { it.hideNotice(HideNoticeEvent()) } }
    }

    fun showPreferences(activity: FragmentActivity) {
        val hidden = { listeners.toList().forEach { it.hidePreferences(HidePreferencesEvent()) } }
        val boxes = purposeIds.map { id ->
            CheckBox(activity).apply { text = purposeNames[id] ?: id; isChecked = consents[id] == true; tag = id }
        }
        AlertDialog.Builder(activity)
            .setTitle("Préférences")
            .setView(LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL; boxes.forEach(::addView) })
            .setCancelable(false)
            .setPositiveButton("Enregistrer") { _, _ ->
                setConsents(boxes.associate { it.tag as String to it.isChecked } + vendorIds.associateWith { consents[it] == true } + ("" to true))
                hidden()
            }
            .setNeutralButton("Tout accepter") { _, _ -> setUserAgreeToAll(); hidden() }
            .setNegativeButton("Tout refuser") { _, _ -> setUserDisagreeToAll(); hidden() }
            .show()
    }

    private fun ask(activity: FragmentActivity, hidden: () -> Unit) {
        AlertDialog.Builder(activity)
            .setTitle("Consentement")
            .setMessage("Acceptez-vous l’utilisation de vos données pour toutes les finalités et tous les partenaires ?")
            .setCancelable(false)
            .setPositiveButton("Accepter") { _, _ -> setUserAgreeToAll(); hidden() }
            .setNegativeButton("Refuser") { _, _ -> setUserDisagreeToAll(); hidden() }
            .show()
    }

    private fun setConsent(given: Boolean): Boolean = setConsents((purposeIds + vendorIds + "").associateWith { given })

    /** The "" entry marks an answer when the notice lists nothing. */
    private fun setConsents(choices: Map<String, Boolean>): Boolean {
        val changed = consents != choices
        consents.clear()
        consents.putAll(choices)
        store?.edit()?.clear()?.apply { choices.forEach { (id, given) -> putBoolean(id, given) } }?.apply()
        if (changed) listeners.toList().forEach { it.consentChanged(ConsentChangedEvent()) }
        return changed
    }

    companion object {
        private var instance: Didomi? = null

        @JvmStatic
        fun getInstance(): Didomi = instance ?: Didomi().also { instance = it }
    }
}
