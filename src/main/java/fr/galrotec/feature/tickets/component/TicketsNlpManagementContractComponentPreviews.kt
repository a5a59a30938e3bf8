/*
 * Renders the ticket contract management components with fixed sample data so they can be
 * inspected as previews. Each private composable builds its components directly, and every click
 * handler is an empty lambda. The functions share no state and need no call order. Together they
 * cover the contract button rows, the two notice header variants and the charges summary.
 */
package fr.galrotec.feature.tickets.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.view.button.models.IconGravityUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonIconUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.feature.tickets.R
import fr.galrotec.library.core.model.TextContent

/**
 * Stacks two badge rows and one consult row in a top-aligned, start-aligned Column, so they read
 * as a single contract menu.
 */
@Composable
@DefaultPreview
private fun ContractButtons() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // isNewFeature is false here and true in the next row, so the preview shows a row both
        // without and with the new-feature badge.
        NlpManagementContractButtonWithBadgeSection(
            leadingIcon = R.drawable.ic_history,
            isNewFeature = false,
            text = "Usage tracking",
            trailingIcon = R.drawable.design_ic_arrow_right,
            onClick = {},
        )
        // The dividers sit only between rows, so three rows get two dividers and no line is drawn
        // above or below the list.
        HorizontalDivider()
        NlpManagementContractButtonWithBadgeSection(
            leadingIcon = R.drawable.ic_euro_outline_circle,
            isNewFeature = true,
            text = "Invoices",
            trailingIcon = R.drawable.design_ic_arrow_right,
            onClick = {},
        )
        HorizontalDivider()
        // Unlike the badge rows, the consult row takes a single icon rather than a leading and
        // trailing pair.
        NlpManagementContractConsultButtonSection(
            text = "My contract",
            icon = R.drawable.ic_open_in_new_app,
            onClick = {},
        )
    }
}

/**
 * Shows the SUSPENDED and CANCELLED header variants one above the other, so their styling can be
 * compared.
 */
@Composable
@DefaultPreview
private fun Notices() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // In the suspended variant isWarning is true, the icon is the critical perturbation
        // drawable, and the button uses TextAndIcon with the open-in-new icon placed at END.
        NlpProductDetailHeader(
            model = "blah blah blah",
            headerIcon = R.drawable.ic_tickets_navigo_liberte_plus,
            informationType = DetailedInformationType.SUSPENDED,
            information = NlpProductDetailHeaderInformation(
                icon = R.drawable.ic_perturbation_critical,
                title = stringResource(R.string.tickets_nlp_management_contract_notice_suspended_title),
                description = stringResource(R.string.tickets_nlp_management_contract_notice_suspended_description),
                isWarning = true,
                button = RssButtonUiModel(
                    content = RssButtonContentUiModel.TextAndIcon(
                        text = TextContent.TextResource(R.string.tickets_nlp_management_contract_notice_suspended_btn),
                        icon = RssButtonIconUiModel(
                            icon = R.drawable.ic_open_in_new_app,
                            gravity = IconGravityUiModel.END,
                        ),
                    ),
                    onClick = {},
                ),
            ),
        )
        // Spacing u3 separates the two headers, since they are not divided by a line.
        Spacer(modifier = Modifier.height(MaterialTheme.spacing.u3))
        // In the cancelled variant isWarning is false, the icon is the notice drawable, and the
        // button is TextOnly.
        NlpProductDetailHeader(
            model = "blah blah blah",
            headerIcon = R.drawable.ic_tickets_navigo_liberte_plus,
            informationType = DetailedInformationType.CANCELLED,
            information = NlpProductDetailHeaderInformation(
                icon = R.drawable.ic_perturbation_notice,
                title = stringResource(R.string.tickets_nlp_management_contract_notice_cancelled_title),
                description = stringResource(R.string.tickets_nlp_management_contract_notice_cancelled_description),
                isWarning = false,
                button = RssButtonUiModel(
                    content = RssButtonContentUiModel.TextOnly(
                        text = TextContent.TextResource(R.string.tickets_nlp_management_contract_notice_cancelled_btn),
                    ),
                    onClick = {},
                ),
            ),
        )
    }
}

/**
 * Feeds the summary section three title/value pairs that all share the same "Value" text, so the
 * preview exercises layout rather than real figures.
 */
@Composable
@DefaultPreview
private fun ChargesSummary() {
    NlpChargesSummarySection(
        data = listOf(
            NlpChargesSummarySectionUiModel(title = "Current month", value = "Value"),
            NlpChargesSummarySectionUiModel(title = "Trips", value = "Value"),
            NlpChargesSummarySectionUiModel(title = "Cost", value = "Value"),
        ),
    )
}
