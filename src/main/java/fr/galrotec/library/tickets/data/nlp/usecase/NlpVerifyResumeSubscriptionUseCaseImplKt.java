package fr.galrotec.library.tickets.data.nlp.usecase;

import fr.galrotec.domain.tickets.models.nlp.NlpSubscriptionStepType;
import fr.galrotec.domain.tickets.models.nlp.NlpUserContractsLastSubscriptionStepReachedDomain;

import kotlin.NoWhenBranchMatchedException;

public final class NlpVerifyResumeSubscriptionUseCaseImplKt {
    // Maps the last subscription step reached to the stepper step to resume at.
    static final NlpSubscriptionStepType toSubscriptionStepType(
            NlpUserContractsLastSubscriptionStepReachedDomain domain) {
        // A null argument throws NullPointerException at the switch. A constant added to the enum
        // but not listed here falls to the default and throws. For example, PAYER_INFO resumes at
        // DEBIT.
        switch (domain) {
            case ELIGIBILITY_TEST:
                return NlpSubscriptionStepType.DATE;
            case HOLDER_INFO:
                return NlpSubscriptionStepType.INFORMATION;
            case PAYER_INFO:
                return NlpSubscriptionStepType.DEBIT;
            case CONTRACT_SIGNATURE:
                return NlpSubscriptionStepType.SIGNING;
            case MEDIA_PERSO_AND_DISTRIB:
                return NlpSubscriptionStepType.FINISH;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
