/*
 * acceptAll and refuseAll both go through save(). save() stores the boolean through
 * TrustCommanderHelper, passes it to Adjust as the google DMA flag, then posts the helper's
 * category map to consentUpdate. Every query reads the helper's stored preference afresh, so
 * nothing is cached here. init only posts a readiness signal.
 */
package fr.galrotec.feature.cmp.util

import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import fr.galrotec.domain.marketing.AdjustUpdateVendorsDMAComplianceUseCase
import fr.galrotec.library.privacy.data.repository.ConsentUpdateRepository
import fr.galrotec.library.privacy.data.repository.UserConsentValidated
import javax.inject.Inject
import javax.inject.Singleton

/**
 * ConsentUpdateRepository on the TrustCommander consent state: each choice is saved, sent on to
 * Adjust's DMA vendors and published as a validated consent.
 */
@Singleton
class TCPrivacyCallbacksWrapper @Inject constructor(
    private val application: Application,
    private val trustCommanderHelper: TrustCommanderHelper,
    private val adjustVendorsUseCase: AdjustUpdateVendorsDMAComplianceUseCase,
) : ConsentUpdateRepository {

    private val consentUpdateLiveData = MutableLiveData<UserConsentValidated?>()
    /**
     * Holds no value until init posts Unit, so its observers are first called after init.
     */
    private val initializedLiveData = MutableLiveData<Unit?>()

    override val consentUpdate: LiveData<UserConsentValidated?> = consentUpdateLiveData

    override fun init() {
        initializedLiveData.postValue(Unit)
    }

    override fun getInitializedLiveData(): LiveData<Unit?> = initializedLiveData

    /**
     * True until an answer is stored; a refusal is an answer too, so it also stops the prompt.
     */
    override fun shouldAskConsent(): Boolean = !trustCommanderHelper.isConsentGiven

    override fun isConsentAlreadyGiven(): Boolean = trustCommanderHelper.isConsentGiven

    override fun getPurposesScreenIntent(context: Context): Intent =
        trustCommanderHelper.getPurposesScreenIntent(context)

    /**
     * The context is not used; this and the Smart Alert check return the same stored accept-all
     * flag.
     */
    override fun hasAcceptedAll(context: Context): Boolean = trustCommanderHelper.hasAcceptedAll

    override fun hasAcceptedAllConsentsForSmartAlert(context: Context): Boolean = trustCommanderHelper.hasAcceptedAll

    override fun getPartnersCount(): Int = 0

    override fun customViewDisplayedToUser() = Unit

    override fun acceptAll() = save(acceptedAll = true)

    override fun refuseAll() = save(acceptedAll = false)

    private fun save(acceptedAll: Boolean) {
        // Stored before consents() is read below, so the posted map already carries this choice:
        // refuseAll posts every category as "0".
        trustCommanderHelper.saveConsent(acceptedAll)
        adjustVendorsUseCase(AdjustUpdateVendorsDMAComplianceUseCase.Params(google = acceptedAll))
        consentUpdateLiveData.postValue(UserConsentValidated(trustCommanderHelper.consents()))
    }
}
