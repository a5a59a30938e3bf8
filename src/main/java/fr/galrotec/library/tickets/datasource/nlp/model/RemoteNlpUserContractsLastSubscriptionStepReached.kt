package fr.galrotec.library.tickets.datasource.nlp.model

import kotlinx.serialization.Serializable

/**
 * Data Transfer Object for All steps to subscribe
 *
 * Describes the last subscription step reached.
 */
@Serializable
enum class RemoteNlpUserContractsLastSubscriptionStepReached {
    /**
     * A step name not listed here makes decoding throw an exception.
     */
    ELIGIBILITY_TEST,
    HOLDER_INFO,
    PAYER_INFO,
    CONTRACT_SIGNATURE,
    MEDIA_PERSO_AND_DISTRIB
}
