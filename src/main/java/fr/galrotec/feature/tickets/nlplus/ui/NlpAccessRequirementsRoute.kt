package fr.galrotec.feature.tickets.nlplus.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.component.TicketsInformationScreen
import fr.galrotec.library.core.model.TextContent

/**
 * Design-time preview only. It is private to this file, so nothing outside this file can show it.
 * Both buttons get no-op handlers, so tapping them in an interactive preview changes nothing.
 */
@Composable
@Preview(name = "ContractsOnPhone")
private fun ContractsOnPhoneContent() {
    TicketsInformationScreen(
        image = R.drawable.img_contracts_on_phone,
        title = R.string.tickets_nl_plus_contracts_on_phone_title,
        description = R.string.tickets_nl_plus_contracts_on_phone_description,
        primaryButton = RssButtonUiModel(
            content = RssButtonContentUiModel.TextOnly(TextContent.TextResource(R.string.tickets_nl_plus_contracts_on_phone_primary_btn)),
            onClick = ::onPrimaryClick
        ),
        tertiaryButton = RssButtonUiModel(
            content = RssButtonContentUiModel.TextOnly(
                TextContent.TextResource(
                    R.string.tickets_nl_plus_contracts_on_phone_tertiary_btn
                )
            ),
            onClick = ::onTertiaryClick
        )
    )
}

/**
 * The handlers do nothing, so the preview needs no view model or navigation.
 */
private fun onPrimaryClick() = Unit

private fun onTertiaryClick() = Unit
