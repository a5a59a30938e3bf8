/*
 * Stores which home cards the user has hidden in SharedPreferences and exposes changes as Flows
 * and LiveData. Each card id has a boolean enabled key and a long version key. Hiding a card
 * records the hidden version, and isCardEnabled turns the card back on once a newer version
 * arrives. A single change listener, registered in init, pushes the info-card version and changes
 * to tracked enabled keys into the LiveData fields.
 */
package fr.galrotec.data.home.repository

import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import fr.galrotec.data.home.HomeDataModule
import fr.galrotec.domain.home.repository.HomeCardPreferenceRepository
import fr.galrotec.library.core.prefs.LongPreference
import fr.galrotec.library.core.prefs.getAllKeysFlow
import fr.galrotec.library.core.prefs.getLongFlowForKey
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow

@Singleton
class HomeCardPreferenceRepositoryImpl @Inject constructor(
    private val preferences: SharedPreferences,
    @Deprecated("Tickets reminder card has been deleted, clean up only")
    @HomeDataModule.HideTicketsReminderUntilTimeStamp private val hideTicketsReminderPref: LongPreference,
    @HomeDataModule.CommunicationCardVersion private val hiddenInfoCardVersionPref: LongPreference
) : HomeCardPreferenceRepository {

    /**
     * Holds only the keys written through setCardEnabled in this process, so the listener ignores
     * enabled keys that have not been set here yet.
     */
    private val enabledCardKeys: MutableSet<String> = mutableSetOf()

    override val hiddenInfoCardVersion: LongPreference
        get() = hiddenInfoCardVersionPref
    override val hiddenInfoCardVersionFlow: Flow<Long> =
        preferences.getLongFlowForKey(KEY_VERSION)

    private val hiddenInfoCardVersionMutableLive: MutableLiveData<Long> = MutableLiveData()
    override val hiddenInfoCardVersionLive: LiveData<Long>
        get() = hiddenInfoCardVersionMutableLive

    override val isCommunicationCardEnabledFlow: Flow<String> = preferences.getAllKeysFlow("") {
        enabledCardKeys.contains(it)
    }
    private val communicationCardEnabledLive = MutableLiveData<String>()
    override val isCommunicationCardEnabledLive: LiveData<String>
        get() = communicationCardEnabledLive

    /**
     * Kept in a field because SharedPreferences holds its listeners weakly; a local listener could
     * be collected and stop firing.
     */
    private val preferenceChangeListener =
        SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            if (key != null) {
                when {
                    key == KEY_VERSION -> hiddenInfoCardVersionMutableLive.value = hiddenInfoCardVersion.get()
                    enabledCardKeys.contains(key) -> communicationCardEnabledLive.value = key
                }
            }
        }

    /**
     * The LiveData is seeded before the listener is registered, and the cleanup removals happen
     * before registration, so they never reach the listener.
     */
    init {
        hiddenInfoCardVersionMutableLive.value = hiddenInfoCardVersion.get()
        clearDeprecatedReminder()
        preferences.registerOnSharedPreferenceChangeListener(preferenceChangeListener)
    }

    @Suppress("DEPRECATION")
    private fun clearDeprecatedReminder() {
        // Tickets reminder card has been deleted, clean up only
        hideTicketsReminderPref.remove()
        preferences.edit {
            remove(versionKey("id_remote_ticketing_reminder"))
            remove(enabledKey("id_remote_ticketing_reminder"))
        }
    }

    override fun isCardEnabled(
        id: String,
        version: Long?,
        defaultValue: Boolean,
    ): Boolean {
        // For example, if version 5 was hidden and the card now has version 7, then 7 > 5
        // re-enables it and returns true. With version 5 or lower, or null, the stored flag is
        // used instead. A missing version key reads as 0, so any positive version counts as new.
        version?.let {
            val oldVersion = preferences.getLong(versionKey(id), 0L)
            if (version > oldVersion) {
                setCardEnabled(id, oldVersion, true)
                return true
            }
        }
        return preferences.getBoolean(enabledKey(id), defaultValue)
    }

    override fun setCardEnabled(id: String, version: Long, isEnabled: Boolean) {
        val key = enabledKey(id)
        enabledCardKeys.add(key)
        preferences.edit {
            // The version is saved only when hiding; enabling leaves the last hidden version in
            // place.
            if (!isEnabled) putLong(versionKey(id), version)
            putBoolean(key, isEnabled)
        }
    }

    /**
     * For example, the id "promo" gives "hidden_promo_card_version", and enabledKey gives
     * "is_promo_card_enabled".
     */
    private fun versionKey(id: String) = "hidden_${id}_card_version"

    private fun enabledKey(id: String) = "is_${id}_card_enabled"

    private companion object {
        const val KEY_VERSION = "communication_card_version"
    }
}
