/*
 * Access check steps; their declaration order sets the default step order of
 * NlpAccessRequirementsArgs.
 */
package fr.galrotec.feature.tickets.nlplus.model

import kotlinx.serialization.Serializable

@Serializable
enum class NlpAccessRequirementsSteps {
	CHECK_LOGIN,
	CHECK_USER_CONTRACTS,
	CHECK_CONTRACT_ELIGIBILITY,
	CHECK_ALLOW_RESUME_SUBSCRIPTION,
	CHECK_TICKETS_ON_CARD,
}
