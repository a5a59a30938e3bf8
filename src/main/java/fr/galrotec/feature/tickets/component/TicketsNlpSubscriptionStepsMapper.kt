/*
 * Maps each subscription step type to its header model, which pairs a drawable for the step badge
 * with a string resource for the title. The when is an expression, so it must cover every constant
 * of the step type. A new step type will not compile until it is given a header here.
 */
package fr.galrotec.feature.tickets.component

import fr.galrotec.domain.tickets.models.nlp.NlpSubscriptionStepType
import fr.galrotec.feature.tickets.R

fun NlpSubscriptionStepType.getSubscriptionHeader(): SubscriptionStepHeaderUiState = when (this) {
    NlpSubscriptionStepType.DATE -> SubscriptionStepHeaderUiState(
        number = R.drawable.tickets_step_01,
        title = R.string.tickets_nlp_subscription_step_date_title,
    )

    NlpSubscriptionStepType.INFORMATION -> SubscriptionStepHeaderUiState(
        number = R.drawable.tickets_step_03,
        title = R.string.tickets_nlp_subscription_step_user_information_title
    )

    NlpSubscriptionStepType.PICTURE -> SubscriptionStepHeaderUiState(
        number = R.drawable.tickets_step_04,
        title = R.string.tickets_nlp_subscription_step_user_picture_title
    )

    NlpSubscriptionStepType.DEBIT -> SubscriptionStepHeaderUiState(
        number = R.drawable.tickets_step_05,
        title = R.string.tickets_nlp_subscription_step_direct_debit_actionbar_title
    )

    // CONSENT shows badge 02 and INFORMATION shows badge 03. The number on screen comes from this
    // mapping, not from the order of the cases.
    NlpSubscriptionStepType.CONSENT -> SubscriptionStepHeaderUiState(
        number = R.drawable.tickets_step_02,
        title = R.string.tickets_nlp_subscription_step_consent_title
    )

    NlpSubscriptionStepType.SIGNING -> SubscriptionStepHeaderUiState(
        number = R.drawable.tickets_step_06,
        title = R.string.tickets_nlp_subscription_step_signing_title
    )

    // FINISH shows a validated badge instead of a step number, and it uses a shared common string
    // as its title.
    NlpSubscriptionStepType.FINISH -> SubscriptionStepHeaderUiState(
        number = R.drawable.tickets_step_validated,
        title = R.string.common_complete
    )
}
