/*
 * Converts each subscription step type into the domain's last-step-reached value. The mapping is
 * many-to-one: INFORMATION and PICTURE both give HOLDER_INFO, and DEBIT and CONSENT both give
 * PAYER_INFO.
 */
package fr.galrotec.library.tickets.data.nlp.usecase

import fr.galrotec.domain.tickets.models.nlp.NlpSubscriptionStepType
import fr.galrotec.domain.tickets.models.nlp.NlpUserContractsLastSubscriptionStepReachedDomain

/**
 * The when has no else branch, so a new step type needs its own branch here before the code
 * compiles.
 */
fun NlpSubscriptionStepType.toDomain(): NlpUserContractsLastSubscriptionStepReachedDomain =
    when (this) {
        NlpSubscriptionStepType.DATE -> NlpUserContractsLastSubscriptionStepReachedDomain.ELIGIBILITY_TEST
        NlpSubscriptionStepType.INFORMATION -> NlpUserContractsLastSubscriptionStepReachedDomain.HOLDER_INFO
        NlpSubscriptionStepType.PICTURE -> NlpUserContractsLastSubscriptionStepReachedDomain.HOLDER_INFO
        NlpSubscriptionStepType.DEBIT -> NlpUserContractsLastSubscriptionStepReachedDomain.PAYER_INFO
        NlpSubscriptionStepType.CONSENT -> NlpUserContractsLastSubscriptionStepReachedDomain.PAYER_INFO
        NlpSubscriptionStepType.SIGNING -> NlpUserContractsLastSubscriptionStepReachedDomain.CONTRACT_SIGNATURE
        NlpSubscriptionStepType.FINISH -> NlpUserContractsLastSubscriptionStepReachedDomain.MEDIA_PERSO_AND_DISTRIB
    }
