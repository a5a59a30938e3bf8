package fr.galrotec.feature.tickets.writecontract.ui

import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.component.LoadingUiState
import fr.galrotec.feature.tickets.writecontract.viewmodel.TicketsWriteContractViewModel
import fr.galrotec.library.core.model.TextContent

/**
 * Crée un WriteUiState de type WriteInProgress à utiliser pendant l'écriture d'une carte.
 */
public fun getOnPassWriteInProgressUiState(): TicketsWriteContractViewModel.WriteUiState.WriteInProgress =
    TicketsWriteContractViewModel.WriteUiState.WriteInProgress(
        LoadingUiState(
            title = R.string.tickets_write_card_loading_phone,
            description = R.string.tickets_write_card_wait,
        )
    )

/**
 * Crée un WriteUiState de type CardDetection à utiliser pour la détection d'une carte
 */
public fun getOnPassCardDetectionUiState(): TicketsWriteContractViewModel.WriteUiState.CardDetection =
    TicketsWriteContractViewModel.WriteUiState.CardDetection(
        LoadingUiState(
            title = R.string.tickets_read_card_title,
            description = R.string.tickets_read_card_description,
            lottie = R.raw.lottie_tickets_read_pass
        )
    )

/**
 * Crée un WriteUiState.Success de type SuccessWithContracts à utiliser lorsque
 * 1 ou plusieurs contrats ont été écrit.
 *
 */
public fun getOnPassSuccessUiState(
    loadedContractNames: List<String> = emptyList(),
    onClick: () -> Unit
): TicketsWriteContractViewModel.WriteUiState.Success.SuccessWithContracts =
    TicketsWriteContractViewModel.WriteUiState.Success.SuccessWithContracts(
        title = R.string.tickets_write_card_success_title,
        description = loadedContractNames.joinToString(separator = "\n"),
        image = R.drawable.img_tickets_write_pass_ok,
        primaryButton = RssButtonUiModel(
            content = RssButtonContentUiModel.TextOnly(
                text = TextContent.TextResource(
                    resourceId = R.string.tickets_write_card_success_retourn_to_home
                )
            ),
            onClick = onClick
        )
    )


/**
 * @return un UI state à charger à l'écriture d'un portefeuille
 */
public fun getOnDematWriteInProgressUiState(): TicketsWriteContractViewModel.WriteUiState.WriteInProgress =
    TicketsWriteContractViewModel.WriteUiState.WriteInProgress(
        LoadingUiState(
            title = R.string.tickets_write_card_loading_phone,
            description = R.string.tickets_write_card_wait,
        )
    )

/**
 * @return un UI state à charger lors du succès d'une écriture en e-portefeuille
 */
public fun getOnDematSuccessUiState(
    isHce: Boolean,
    onClick: () -> Unit,
): TicketsWriteContractViewModel.WriteUiState.Success.SuccessWithoutContract =
    TicketsWriteContractViewModel.WriteUiState.Success.SuccessWithoutContract(
        title = R.string.tickets_write_phone_success_title,
        description = if (isHce) R.string.tickets_write_phone_hce_success_description else R.string.tickets_write_phone_success_description,
        image = R.drawable.img_write_contract_demat_success,
        primaryButton = RssButtonUiModel(
            content = RssButtonContentUiModel.TextOnly(
                text = TextContent.TextResource(R.string.tickets_write_card_success_retourn_to_home)
            ),
            onClick = onClick
        )
    )

/**
 * @return un UI state à charger lors d'une erreur sur la lecture / écriture de la carte
 */
public fun getRetryErrorUiState(
    image: Int,
    onPrimaryClick: () -> Unit,
): TicketsWriteContractViewModel.WriteUiState.Error =
    TicketsWriteContractViewModel.WriteUiState.Error(
        title = R.string.common_error_happened,
        description = R.string.tickets_write_card_error_descritption_retry,
        image = image,
        primaryButton = RssButtonUiModel(
            content = RssButtonContentUiModel.TextOnly(
                text = TextContent.TextResource(
                    resourceId = R.string.tickets_btn_retry
                )
            ),
            onClick = onPrimaryClick,
        ),
        secondaryButton = null
    )

/**
 * @return un UI state à charger lors d'une erreur sur la lecture / écriture de la carte suite à une trop grande tentative
 */
public fun getTooManyErrorUiState(
    image: Int,
    onPrimaryClick: () -> Unit,
    onFeedbackClick: (() -> Unit)?,
): TicketsWriteContractViewModel.WriteUiState.Error =
    TicketsWriteContractViewModel.WriteUiState.Error(
        title = R.string.common_error_happened,
        description = R.string.tickets_write_card_error_descritption_too_many_retry,
        image = image,
        primaryButton = RssButtonUiModel(
            content = RssButtonContentUiModel.TextOnly(
                text = TextContent.TextResource(
                    resourceId = R.string.common_close
                )
            ),
            onClick = onPrimaryClick,
        ),
        secondaryButton = if (onFeedbackClick != null) RssButtonUiModel(
            content = RssButtonContentUiModel.TextOnly(
                text = TextContent.TextResource(
                    resourceId = R.string.tickets_technical_feedback_button_text
                )
            ),
            onClick = onFeedbackClick,
        ) else null
    )
