/*
 * Builds the write-contract screen states as TicketsWriteContractUiModel values, choosing
 * resources by whether the card is internal or external. States that take no input are built once
 * and shared, while loading, success and error states are assembled on each call from the flags
 * given. Internal variants use phone wording and static images, and external ones use card-reading
 * animations. Both error states add a technical feedback button only when showError is true.
 */
package fr.galrotec.feature.tickets.writecontract.model

import androidx.compose.runtime.internal.StabilityInferred
import fr.galrotec.feature.tickets.R

/**
 * Factory to creating UI model used by screen.
 */
@StabilityInferred(parameters = 1)
internal object TicketsWriteContractUiModelFactory {

    /**
     * The two external-card states depend on no input, so they are built once and the getters
     * below return the same instance on every call.
     */
    private val externalCardDetected = TicketsWriteContractUiModel(
        titleRes = R.string.tickets_read_card_success_title,
        lottieAnimationRes = R.raw.lottie_tickets_read_write_pass_success,
        lottieRepeatCount = 0,
    )

    private val externalCardWriting = TicketsWriteContractUiModel(
        titleRes = R.string.tickets_write_card_loading_external,
        descriptionRes = R.string.tickets_write_card_wait,
        lottieAnimationRes = R.raw.lottie_tickets_writing,
        lottieRepeatCount = 0,
    )

    fun getExternalCardDetected() = externalCardDetected
    fun getExternalCardWriting() = externalCardWriting

    /**
     * An internal write starts straight at the writing animation with phone wording, while an
     * external card first shows the read-card prompt and its animation. Both variants set the
     * repeat count to 0.
     */
    fun getInitialLoadingUiModel(isInternal: Boolean) = when (isInternal) {
        true -> TicketsWriteContractUiModel(
            titleRes = R.string.tickets_write_card_loading_phone,
            descriptionRes = R.string.tickets_write_card_wait,
            lottieAnimationRes = R.raw.lottie_tickets_writing,
            lottieRepeatCount = 0,
        )
        false -> TicketsWriteContractUiModel(
            titleRes = R.string.tickets_read_card_title,
            descriptionRes = R.string.tickets_read_card_description,
            lottieAnimationRes = R.raw.lottie_tickets_read_pass,
            lottieRepeatCount = 0,
        )
    }

    /**
     * Both branches carry loadedContractNames and a return-to-home button. Only the internal
     * branch has a description, chosen by hceOnly, and the external branch leaves descriptionRes
     * null.
     */
    fun getSuccessUiModel(internalCard: Boolean, hceOnly: Boolean, loadedContractNames: List<String>) =
        when (internalCard) {
            true -> TicketsWriteContractUiModel(
                titleRes = R.string.tickets_write_phone_success_title,
                descriptionRes = when (hceOnly) {
                    true -> R.string.tickets_write_phone_hce_success_description
                    false -> R.string.tickets_write_phone_success_description
                },
                imageRes = R.drawable.img_write_contract_demat_success,
                primaryButtonRes = R.string.tickets_write_card_success_retourn_to_home,
                loadedContractNames = loadedContractNames,
            )
            false -> TicketsWriteContractUiModel(
                titleRes = R.string.tickets_write_card_success_title,
                imageRes = R.drawable.img_tickets_write_pass_ok,
                primaryButtonRes = R.string.tickets_write_card_success_retourn_to_home,
                loadedContractNames = loadedContractNames,
            )
        }

    /**
     * With isInternal true, the model gets the static error image and no animation. With false, it
     * gets the error animation and no image, so exactly one visual is set either way. It differs
     * from the retry variant only in its description and its close button.
     */
    fun getErrorTooManyRetriesUiModel(showError: Boolean, isInternal: Boolean) =
        TicketsWriteContractUiModel(
            titleRes = R.string.common_error_happened,
            descriptionRes = R.string.tickets_write_card_error_descritption_too_many_retry,
            lottieAnimationRes = when (isInternal) {
                true -> null
                false -> R.raw.lottie_tickets_read_write_pass_error
            },
            imageRes = when (isInternal) {
                true -> R.drawable.img_write_contract_demat_error
                else -> null
            },
            primaryButtonRes = R.string.common_close,
            secondaryButtonRes = when (showError) {
                true -> R.string.tickets_technical_feedback_button_text
                else -> null
            },
        )

    /**
     * Same layout as the too-many-retries model, but with the retry description and a retry
     * primary button.
     */
    fun getErrorCanRetryUiModel(showError: Boolean, isInternal: Boolean) =
        TicketsWriteContractUiModel(
            titleRes = R.string.common_error_happened,
            descriptionRes = R.string.tickets_write_card_error_descritption_retry,
            lottieAnimationRes = when (isInternal) {
                true -> null
                false -> R.raw.lottie_tickets_read_write_pass_error
            },
            imageRes = when (isInternal) {
                true -> R.drawable.img_write_contract_demat_error
                else -> null
            },
            primaryButtonRes = R.string.tickets_btn_retry,
            secondaryButtonRes = when (showError) {
                true -> R.string.tickets_technical_feedback_button_text
                else -> null
            },
        )
}
