/*
 * Implements the consent repository by forwarding its calls to DidomiHelper. These cover
 * initialisation, flows of the initialised state and of consent updates, the vendor count, and
 * suspend checks of individual consents. Accept-all and refuse-all may throw
 * DidomiNotReadyException. The notice and preferences screens need an ActivityReference that is a
 * FragmentActivityReferenceImpl; its activity is passed to the helper together with the save
 * callback.
 */
package fr.galrotec.feature.cmp.repository

import fr.galrotec.domain.privacy.model.ActivityReference
import fr.galrotec.feature.cmp.util.DidomiHelper
import fr.galrotec.library.privacy.data.FragmentActivityReferenceImpl
import fr.galrotec.library.privacy.data.repository.UserConsent
import fr.galrotec.library.privacy.data.repository.UserConsentRepository

import io.didomi.sdk.exceptions.DidomiNotReadyException

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.runBlocking

@Singleton
class UserConsentRepositoryImpl @Inject constructor(private val didomiHelper: DidomiHelper) :
    UserConsentRepository {

    override fun init() {
        didomiHelper.init()
    }

    override fun getInitializedFlow(): Flow<Boolean> {
        return didomiHelper.isDidomiInitialized
    }

    override fun getConsentUpdate(): Flow<UserConsent> {
        return didomiHelper.consents
    }

    override fun getPartnersCount(): Int {
        return didomiHelper.vendorCount
    }

    override suspend fun shouldAskConsent(): Boolean {
        return didomiHelper.shouldAskConsent()
    }

    override suspend fun hasAcceptedAds(): Boolean {
        return didomiHelper.hasAcceptedAds()
    }

    override suspend fun hasAcceptedPurposesAds(): Boolean {
        return didomiHelper.hasAcceptedPurposesAds()
    }

    override suspend fun hasAcceptedAll(): Boolean {
        return didomiHelper.hasAcceptedAll()
    }

    override suspend fun hasAcceptedGoogle(): Boolean {
        return didomiHelper.hasAcceptedGoogleVendor()
    }

    override suspend fun hasAcceptedFacebook(): Boolean {
        return didomiHelper.hasAcceptedFacebookVendor()
    }

    override suspend fun hasAcceptedSmartAlert(): Boolean {
        return didomiHelper.hasAcceptedSmartAlert()
    }

    @Throws(DidomiNotReadyException::class)
    override fun acceptAll() {
        didomiHelper.agreeToAll()
    }

    @Throws(DidomiNotReadyException::class)
    override fun refuseAll() {
        didomiHelper.disagreeToAll()
    }

    override fun isConsentAlreadyGiven(): Boolean {
        // Turns the suspend check into a synchronous answer by blocking the calling thread until
        // shouldAskConsent returns. The result is negated, so true means no notice needs to be
        // shown.
        return runBlocking {
            !shouldAskConsent()
        }
    }

    override fun launchPrivacyNotice(activity: ActivityReference, onSaved: () -> Unit) {
        // The cast is unchecked. Passing any other ActivityReference implementation throws
        // ClassCastException before the notice opens; launchPreferences below has the same
        // requirement.
        val activityReference = activity as FragmentActivityReferenceImpl
        didomiHelper.showNotice(activityReference.activity, onSaved)
    }

    override fun launchPreferences(activity: ActivityReference, onSaved: () -> Unit) {
        val activityReference = activity as FragmentActivityReferenceImpl
        didomiHelper.showPreferences(activityReference.activity, onSaved)
    }
}
