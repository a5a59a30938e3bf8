/*
 * Outcome of fetching user info: the info on success, token invalid, or an error reason.
 */
package fr.galrotec.library.tickets.data.nlp.model

import fr.galrotec.domain.tickets.models.nlp.NlpUserInfoDomain

sealed interface NlpUserInfoResult {
    data class Success(val userInfo: NlpUserInfoDomain) : NlpUserInfoResult
    data object TokenInvalid : NlpUserInfoResult
    data class Error(val reason: String) : NlpUserInfoResult
}
