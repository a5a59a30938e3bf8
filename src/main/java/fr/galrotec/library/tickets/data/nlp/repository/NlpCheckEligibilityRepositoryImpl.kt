/*
 * Asks the eligibility data source whether a user may subscribe for a given source type and
 * optional phone number, then folds the authenticated call result into a
 * UserSubscriptionCheckEligibilityResult. The repository is a singleton with no state of its own,
 * so each call is independent. Every outcome (successful body, HTTP error, thrown failure, expired
 * token) becomes a value rather than an exception.
 */
package fr.galrotec.library.tickets.data.nlp.repository

import fr.galrotec.domain.tickets.models.SourceTypeDomain
import fr.galrotec.library.core.api.call.AuthenticatedApiResult
import fr.galrotec.library.tickets.data.nlp.model.UserSubscriptionCheckEligibilityResult
import fr.galrotec.library.tickets.data.utils.toSourceType
import fr.galrotec.library.tickets.datasource.nlp.datasource.CheckEligibilityDataSource
import fr.galrotec.library.tickets.datasource.nlp.model.RemoteTicketsNlpCheckEligibilityResponse

import javax.inject.Inject
import javax.inject.Singleton

import timber.log.Timber

@Singleton
internal class NlpCheckEligibilityRepositoryImpl @Inject constructor(
    private val eligibilityDataSource: CheckEligibilityDataSource,
) : NlpCheckEligibilityRepository {

    override suspend fun checkUserEligibility(
        sourceTypeDomain: SourceTypeDomain,
        phoneNumber: String?,
    ): UserSubscriptionCheckEligibilityResult  {
        Timber.tag("[Tickets]").d("Call to check-eligibility API")
        // A null phone number is passed on as null. A non-numeric string makes toLong throw
        // NumberFormatException before the data source is called, and nothing here catches it.
        val response = eligibilityDataSource.checkEligibility(
            sourceTypeDomain.toSourceType(),
            phoneNumber?.toLong(),
        )
        return when (response) {
            is AuthenticatedApiResult.Response -> {
                if (response.response.isSuccessful) {
                    // A successful response with a null body falls through to the run branch and
                    // yields Error("Body is empty").
                    val body = response.response.body() as RemoteTicketsNlpCheckEligibilityResponse?
                    body?.let {
                        if (it.eligible) {
                            UserSubscriptionCheckEligibilityResult.Success
                        } else {
                            // Null reason or code fields are replaced with fixed placeholder
                            // texts, so callers always get two non-null strings.
                            UserSubscriptionCheckEligibilityResult.NotEligible(
                                body.reason ?: "Not eligible, NO REASON",
                                body.ineligibilityCode ?: "No code"
                            )
                        }
                    } ?: run {
                        Timber.tag("[Tickets]").d("Body is empty")
                        UserSubscriptionCheckEligibilityResult.Error("Body is empty")
                    }
                } else  {
                    Timber.tag("[Tickets]").d("NLP : Response is not successful ")
                    UserSubscriptionCheckEligibilityResult.Error("Response is not successful")
                }
            }
            is AuthenticatedApiResult.Failure -> {
                Timber.tag("[Tickets]").d(response.exception, "NLP : Call failed")
                // If the exception has no message, toString turns the null into the text "null".
                UserSubscriptionCheckEligibilityResult.Error(response.exception.message.toString())
            }
            // An invalid token maps straight to TokenInvalid with no log line, unlike the other
            // failure paths.
            AuthenticatedApiResult.InvalidAuthToken -> {
                UserSubscriptionCheckEligibilityResult.TokenInvalid
            }
        }
    }
}
