package fr.galrotec.library.privacy.data.repository

/**
 * Holds a string-to-string consent map, published through ConsentUpdateRepository.consentUpdate.
 */
data class UserConsentValidated(
        val consents: Map<String, String>
)
