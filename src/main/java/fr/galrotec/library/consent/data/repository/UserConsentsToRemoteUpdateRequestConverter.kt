/*
 * Builds the remote update request from UserConsents, tagging it with the given client id and
 * sending the mobile and email lists separately.
 */
package fr.galrotec.library.consent.data.repository

import fr.galrotec.library.api.bff.generated.models.RemoteConsentMediaUpdateItemV1
import fr.galrotec.library.api.bff.generated.models.RemoteConsentsUpdateRequestV1
import fr.galrotec.library.consent.data.model.UserConsent
import fr.galrotec.library.consent.data.model.UserConsents
import javax.inject.Inject

class UserConsentsToRemoteUpdateRequestConverter @Inject constructor() {

    fun convert(source: UserConsents, clientId: String): RemoteConsentsUpdateRequestV1 {
        return RemoteConsentsUpdateRequestV1(
            clientId = clientId,
            mobile = source.mobileConsents.toRemoteUpdateItems(),
            email = source.emailConsents.toRemoteUpdateItems()
        )
    }

    /**
     * Each consent is reduced to its id as consentType and its enabled state as value; title,
     * description and the alert flag are not sent, and order and size are kept.
     */
    private fun List<UserConsent>.toRemoteUpdateItems(): List<RemoteConsentMediaUpdateItemV1> {
        return map { consent ->
            RemoteConsentMediaUpdateItemV1(
                consentType = consent.id,
                value = consent.isEnabled
            )
        }
    }
}
