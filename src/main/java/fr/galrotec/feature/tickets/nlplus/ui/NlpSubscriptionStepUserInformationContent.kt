package fr.galrotec.feature.tickets.nlplus.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.feature.tickets.nlplus.viewmodel.NlpSubscriptionStepUserInformationViewModel
import fr.galrotec.library.core.model.TextContent

/**
 * Takes plain strings rather than resources. loading = false shows the retry button in its idle
 * state.
 */
@Composable
@Preview(name = "UserInformation error")
private fun UserInformationErrorContent() {
    NlpSubscriptionStepContentError(
        message = "Une erreur est survenue",
        modelCta =
            RssButtonUiModel(
                content =
                    RssButtonContentUiModel.TextOnly(
                        TextContent.TextString("Réessayer")
                    ),
                onClick = ::onRetryInfoClick,
                loading = false
            )
    )
}

private fun onRetryInfoClick() = Unit

/**
 * Every field is a ready-made display string; the birthdate already includes its label. The edit
 * handler travels inside the state, while the save handler is a separate argument.
 */
@Composable
@Preview(name = "UserInformation")
private fun UserInformationContent() {
    filledSuccess(
        data =
            NlpSubscriptionStepUserInformationViewModel.UiState.AccountFilled(
                fullName = "Monsieur Bob Sponge",
                birthdate = "Né le 14/07/1986",
                address = "75000 124 Conch Street",
                city = "Bikini Bottom",
                mail = "bob.sponge@mail.example",
                phone = "0120304050",
                onEditClick = ::onEditClick
            ),
        onSaveClick = ::onSaveClick
    )
}

private fun onEditClick() = Unit

private fun onSaveClick() = Unit
