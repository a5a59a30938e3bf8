/*
 * Turns the remote consents response into the app's UserConsents model, converting the mobile and
 * email lists with the same per-item mapping.
 */
package fr.galrotec.library.consent.data.repository

import fr.galrotec.library.api.bff.generated.models.RemoteConsentV1
import fr.galrotec.library.api.bff.generated.models.RemoteConsentsV1
import fr.galrotec.library.consent.data.model.UserConsent
import fr.galrotec.library.consent.data.model.UserConsents
import javax.inject.Inject

class RemoteConsentResponseToConsentModelConverter @Inject constructor() {

    fun convert(source: RemoteConsentsV1): UserConsents {
        return UserConsents(
            mobileConsents = source.mobile.toUserConsentList(),
            emailConsents = source.email.toUserConsentList()
        )
    }

    /**
     * Keeps list order and size; consentType becomes the id and value becomes isEnabled, while
     * title, description and the alert flag pass through unchanged, so an empty remote list yields
     * an empty list.
     */
    private fun List<RemoteConsentV1>.toUserConsentList(): List<UserConsent> {
        return map { remoteConsent ->
            UserConsent(
                id = remoteConsent.consentType,
                isEnabled = remoteConsent.value,
                title = remoteConsent.title,
                description = remoteConsent.description,
                isAlert = remoteConsent.isAlert
            )
        }
    }
}
