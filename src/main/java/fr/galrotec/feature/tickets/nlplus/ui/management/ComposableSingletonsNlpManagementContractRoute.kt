/*
 * Renders one hardcoded state of the contract-management screen for the Compose preview pane by
 * building a complete NlpManagementContractContentUiState and handing it to contracts. The header
 * describes a suspended contract whose notice is flagged as an error and carries a text-and-icon
 * button. Below it come a monthly usage summary and five ButtonSection entries. Every click
 * handler is an empty lambda, so interacting with the preview changes nothing. Month, journey
 * count and cost are passed as ready-formatted strings, so nothing here computes or localizes
 * them. The function is private and nothing in this file calls it; the @Preview annotation is what
 * gets it rendered.
 */
package fr.galrotec.feature.tickets.nlplus.ui.management

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import fr.galrotec.designcompose.view.button.models.IconGravityUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonIconUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.component.DetailedInformationType
import fr.galrotec.feature.tickets.nlplus.model.management.NlpManagementContractContentUiState
import fr.galrotec.feature.tickets.nlplus.model.management.NlpManagementContractContentUiState.ButtonSection
import fr.galrotec.feature.tickets.nlplus.model.management.NlpManagementContractContentUiState.Header
import fr.galrotec.feature.tickets.nlplus.model.management.NlpManagementContractContentUiState.Header.Information
import fr.galrotec.feature.tickets.nlplus.model.management.NlpManagementContractContentUiState.MonthUsageTracking
import fr.galrotec.library.core.model.TextContent

/**
 * Preview de la gestion d'un contrat suspendu avec son encart d'information.
 */
@Preview
@Composable
private fun ContractContent() {
    // The header's title is given as a drawable (titleDisplayName) plus a separate string resource
    // for accessibility, so the visible title and its spoken name come from two different
    // resources. The SUSPENDED status, the suspended notice title and description, and isError =
    // true are set together so the preview shows one consistent suspended case. Of the five
    // sections, only invoicesAndReceipts sets startIconNotificationDot and only the first two give
    // a startIcon. showContractTracking alone ends with ic_open_in_new_app instead of the right
    // arrow, the same icon the notice button places at END gravity.
    contracts(
        contract = NlpManagementContractContentUiState(
            header = Header(
                titleDisplayName = R.drawable.ic_tickets_navigo_liberte_plus,
                titleAccessibilityName = R.string.tickets_nlp_common_title,
                statusType = DetailedInformationType.SUSPENDED,
                information = Information(
                    iconId = R.drawable.ic_perturbation_critical,
                    titleId = R.string.tickets_nlp_management_contract_notice_suspended_title,
                    descriptionId = R.string.tickets_nlp_management_contract_notice_suspended_description,
                    isError = true,
                    button = RssButtonUiModel(
                        content = RssButtonContentUiModel.TextAndIcon(
                            text = TextContent.TextResource(R.string.tickets_nlp_management_contract_notice_suspended_btn),
                            icon = RssButtonIconUiModel(
                                resId = R.drawable.ic_open_in_new_app,
                                gravity = IconGravityUiModel.END,
                            ),
                        ),
                        onClick = {
                            // no op
                        },
                    ),
                ),
            ),
            usageTrackingPreview = MonthUsageTracking(
                monthValue = "August",
                journeysValue = "24",
                costValue = "19,84 €",
            ),
            showUsageTracking = ButtonSection(
                startIcon = R.drawable.ic_history,
                titleId = R.string.tickets_nlp_management_contract_section_button_usage_tracking,
                endIcon = R.drawable.design_ic_arrow_right,
                action = {
                    // no op
                },
            ),
            invoicesAndReceipts = ButtonSection(
                startIcon = R.drawable.ic_euro_outline_circle,
                startIconNotificationDot = true,
                titleId = R.string.tickets_nlp_management_contract_section_button_invoices_receipts,
                endIcon = R.drawable.design_ic_arrow_right,
                action = {
                    // no op
                },
            ),
            showContractTracking = ButtonSection(
                titleId = R.string.tickets_nlp_management_contract_section_button_my_contract,
                endIcon = R.drawable.ic_open_in_new_app,
                action = {
                    // no op
                },
            ),
            showMyPersonalData = ButtonSection(
                titleId = R.string.tickets_nlp_management_contract_section_button_my_personal_data,
                endIcon = R.drawable.design_ic_arrow_right,
                action = {
                    // no op
                },
            ),
            helpAndContact = ButtonSection(
                titleId = R.string.tickets_nlp_management_contract_section_button_help_contact,
                endIcon = R.drawable.design_ic_arrow_right,
                action = {
                    // no op
                },
            ),
        ),
    )
}
