/*
 * Pure transformations on UserConsentsResult used by the anonymous repository; each returns a new
 * result and passes Error and NetworkError through unchanged.
 */
package fr.galrotec.library.consent.data.repository

import fr.galrotec.library.consent.data.model.UserConsentsResult

internal fun UserConsentsResult.Success.markConsentsByTags(
    consentTags: Collection<String>,
    disabledConsentTags: Collection<String>
): UserConsentsResult {
    // Tags override the flags only when either collection is non-empty, and a consent is then
    // enabled exactly when its id is in consentTags. For example, with consentTags empty and
    // disabledConsentTags ["a"], every consent becomes disabled.
    return if (consentTags.isEmpty() && disabledConsentTags.isEmpty()) {
        this
    } else {
        copy(
            userConsents = userConsents.copy(
                mobileConsents = userConsents.mobileConsents
                    .mapIndexed { _, userConsent ->
                        val isEnabled = consentTags.contains(userConsent.id)
                        userConsent.copy(isEnabled = isEnabled)
                    }
            )
        )
    }
}

internal fun UserConsentsResult.removeAlertConsents(): UserConsentsResult {
    return when (this) {
        UserConsentsResult.Error -> this
        UserConsentsResult.NetworkError -> this
        is UserConsentsResult.Success -> {
            this.copy(userConsents = this.userConsents.copy(
                mobileConsents = this.userConsents.mobileConsents
                    .filter { !it.isAlert }
            ))
        }
    }
}
