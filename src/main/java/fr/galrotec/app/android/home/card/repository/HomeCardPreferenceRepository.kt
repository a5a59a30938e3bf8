/*
 * Keeps per-card enabled flags and hidden versions in SharedPreferences and exposes some of them
 * as LiveData. A change listener, registered at construction, republishes the info card hidden
 * version when its key changes and emits the key of any enabled flag written through
 * setCardEnabled. Construction also erases leftover ticketing reminder data.
 */
package fr.galrotec.app.android.home.card.repository

import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import fr.galrotec.app.android.home.card.HomeCardModule
import fr.galrotec.library.core.prefs.LongPreference
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class HomeCardPreferenceRepository @Inject constructor(
    sharedPreferences: SharedPreferences,
    @HomeCardModule.HideTicketsReminderUntilTimeStamp hideTicketsReminderUntilTimeStamp: LongPreference,
    @HomeCardModule.CommunicationCardVersion hiddenInfoCardVersion: LongPreference
) {

    private val preferences: SharedPreferences = sharedPreferences

    private val hideTicketsReminderTimeStamp: LongPreference = hideTicketsReminderUntilTimeStamp

    private fun clearTicketingReminder() {
        hideTicketsReminderTimeStamp.remove()
        preferences.edit {
            remove(hiddenVersionKey(CardId.ID_REMOTE_TICKETING_REMINDER))
            remove(cardEnabledKey(CardId.ID_REMOTE_TICKETING_REMINDER))
        }
    }

    @Deprecated("Tickets reminder card has been deleted, clean up only")
    val hideTicketsReminderUntilTimeStamp: LongPreference
        get() = hideTicketsReminderTimeStamp

    val hiddenInfoCardVersion: LongPreference = hiddenInfoCardVersion

    private val _hiddenInfoCardVersionLive: MutableLiveData<Long> =
        MutableLiveData<Long>().apply { value = hiddenInfoCardVersion.get() }
    val hiddenInfoCardVersionLive: LiveData<Long>
        get() = _hiddenInfoCardVersionLive

    private val communicationCardEnabledLive: MutableLiveData<String> = MutableLiveData()
    val isCommunicationCardEnabledLive: LiveData<String>
        get() = communicationCardEnabledLive

    /**
     * Kept in a field because SharedPreferences holds registered listeners only weakly; enabled
     * keys never passed to setCardEnabled on this instance are ignored.
     */
    private val preferenceChangeListener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
        when (key) {
            "communication_card_version" -> {
                _hiddenInfoCardVersionLive.value = hiddenInfoCardVersion.get()
            }
            !in enabledCardIds -> Unit
            else -> {
                communicationCardEnabledLive.value = key
            }
        }
    }

    /**
     * Runs on each construction, clearing ticketing reminder data before the listener is
     * registered.
     */
    init {
        clearTicketingReminder()
        sharedPreferences.registerOnSharedPreferenceChangeListener(preferenceChangeListener)
    }

    // Preference keys written through setCardEnabled, watched by the change listener
    private val enabledCardIds: MutableSet<String> = mutableSetOf()

    /**
     * A card hidden at an older version comes back when a newer one arrives: hidden at 3 and asked
     * with 4, it is re-enabled and returns true; asked with 3 or without a version, the stored
     * flag decides, defaulting to defValue. An unset hidden version reads 0, so any positive
     * version counts as newer.
     */
    fun isCardEnabled(id: String, version: Long?, defValue: Boolean = true): Boolean {
        if (version != null) {
            val hiddenVersionKey = hiddenVersionKey(id)
            val hiddenVersion = preferences.getLong(hiddenVersionKey, 0)
            if (version > hiddenVersion) {
                setCardEnabled(id, hiddenVersion, isEnabled = true)
                return true
            }
        }
        return preferences.getBoolean(cardEnabledKey(id), defValue)
    }

    fun setCardEnabled(id: String, version: Long, isEnabled: Boolean) {
        val enabledKey = cardEnabledKey(id)
        enabledCardIds.add(enabledKey)
        preferences.edit {
            // The hidden version is recorded only when disabling; enabling leaves the earlier
            // value in place.
            if (!isEnabled) putLong(hiddenVersionKey(id), version)
            putBoolean(enabledKey, isEnabled)
        }
    }

    private fun cardEnabledKey(id: String): String = "is_${id}_card_enabled"
    private fun hiddenVersionKey(id: String): String = "hidden_${id}_card_version"
}
