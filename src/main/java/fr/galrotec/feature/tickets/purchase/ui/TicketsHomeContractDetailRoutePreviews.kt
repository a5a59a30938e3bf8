/*
 * Previews TicketsHomeContractDetailsBody with a ContractDetailUiModel that mixes literal strings
 * with resource-backed TextContent values, plus a no-op second argument.
 */
package fr.galrotec.feature.tickets.purchase.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.purchase.viewmodel.ContractDetailUiModel
import fr.galrotec.library.core.model.TextContent

@Preview
@Composable
private fun ContractDetailScreenPreview() {

    // Zones use a string resource formatted with the argument "1-5". Ride count uses a plural
    // resource: count 5 picks the plural form and formatArgs 5 fills in the number.
    // displayReloadMessage is true, so the reload message case is shown.
    val modelUi =
        ContractDetailUiModel(
            descriptionTitle = R.string.tickets_tickets_details_description,
            descriptionSubTitle = "Description sub title",
            periodOfValidity = ContractDetailUiModel.SectionDetail(
                sectionTitle = TextContent.TextResource(R.string.tickets_tickets_details_period_of_validity),
                sectionSubTitle = TextContent.TextResource(R.string.tickets_details_validity_date_awaiting),
            ),
            zones = TextContent.TextResource(R.string.tickets_tickets_details_zone_all, listOf("1-5")),
            productDescription = ContractDetailUiModel.ProductHeader(
                title = "Forfait Navigo Jour",
                iconImage = R.drawable.ic_tickets_navigo,
            ),
            ridesCount = ContractDetailUiModel.SectionDetail(
                sectionTitle = TextContent.TextResource(R.string.tickets_contract_details_remaining_tickets),
                sectionSubTitle = TextContent.PluralResource(
                    res = R.plurals.tickets_contract_details_remaining_tickets_qty,
                    count = 5,
                    formatArgs = listOf(5),
                ),
            ),
            displayReloadMessage = true
        )

    TicketsHomeContractDetailsBody(modelUi, {})
}
