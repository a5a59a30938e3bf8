/*
 * Defines the consent-management contract: a LiveData publishing nullable validated consents, a
 * LiveData signalling initialization, and calls to accept, refuse or query consent state.
 */
package fr.galrotec.library.privacy.data.repository

import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData

interface ConsentUpdateRepository {

    val consentUpdate: LiveData<UserConsentValidated?>
    fun shouldAskConsent(): Boolean
    fun getPurposesScreenIntent(context: Context): Intent
    fun hasAcceptedAll(context: Context): Boolean
    fun isConsentAlreadyGiven(): Boolean
    fun refuseAll()
    fun acceptAll()
    fun hasAcceptedAllConsentsForSmartAlert(context: Context): Boolean
    fun getPartnersCount(): Int
    fun getInitializedLiveData(): LiveData<Unit?>
    fun customViewDisplayedToUser()
    fun init()
}
