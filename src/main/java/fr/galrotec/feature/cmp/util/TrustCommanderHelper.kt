/*
 * One boolean in private preferences holds the whole state. Its presence means the user answered,
 * and its value says whether all was accepted. consents() spreads it over the four categories.
 */
package fr.galrotec.feature.cmp.util

import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.core.content.edit
import fr.galrotec.feature.cmp.ui.PrivacyActivity
import fr.galrotec.library.core.android.AppConfig
import javax.inject.Inject

/**
 * The TrustCommander consent state: whether the user answered, and whether all was accepted.
 * The purposes screen is the app's own privacy screen.
 */
class TrustCommanderHelper @Inject constructor(
    private val application: Application,
    private val appConfig: AppConfig,
    private val trustCommanderEnvConfig: TrustCommanderEnvConfig,
) {
    private val preferences by lazy { application.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE) }

    fun getPurposesScreenIntent(context: Context): Intent = Intent(context, PrivacyActivity::class.java)

    /**
     * Presence, not value, counts: a stored false still means consent was given.
     */
    val isConsentGiven: Boolean get() = preferences.contains(KEY_ACCEPTED_ALL)

    val hasAcceptedAll: Boolean get() = preferences.getBoolean(KEY_ACCEPTED_ALL, false)

    fun saveConsent(acceptedAll: Boolean) {
        preferences.edit { putBoolean(KEY_ACCEPTED_ALL, acceptedAll) }
    }

    /** Consents by category, as "1" (accepted) or "0" (refused). */
    fun consents(): Map<String, String> = if (isConsentGiven) {
        // Every category gets the same value: after acceptAll all four map to "1", after refuseAll
        // all four map to "0".
        CATEGORIES.associateWith { if (hasAcceptedAll) "1" else "0" }
    } else {
        // Empty before any answer, never a map of "0"s.
        emptyMap()
    }

    private companion object {
        const val PREFERENCES_NAME = "trust_commander_privacy"
        const val KEY_ACCEPTED_ALL = "accepted_all"
        val CATEGORIES = listOf("audience", "advertising", "crash_reporting", "performance")
    }
}
