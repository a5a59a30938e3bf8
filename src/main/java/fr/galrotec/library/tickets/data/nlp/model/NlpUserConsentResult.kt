/*
 * Consent lookup outcome: success wraps one NlpUserConsentDomain, otherwise an invalid token or an
 * error reason.
 */
package fr.galrotec.library.tickets.data.nlp.model

import fr.galrotec.domain.tickets.models.nlp.NlpUserConsentDomain

sealed interface NlpUserConsentResult {
    data class Success(val userInfo: NlpUserConsentDomain) : NlpUserConsentResult
    data object TokenInvalid : NlpUserConsentResult
    data class Error(val reason: String) : NlpUserConsentResult
}
