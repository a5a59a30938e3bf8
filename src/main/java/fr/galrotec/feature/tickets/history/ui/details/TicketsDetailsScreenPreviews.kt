/*
 * Draws the details body in an IDE preview, using a fixed sample model and an action handler that
 * does nothing. The layout can be checked without a view model, dependency injection or
 * navigation.
 */
package fr.galrotec.feature.tickets.history.ui.details

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.history.model.TicketDetailsUiModel
import fr.galrotec.library.core.model.TextContent

@Preview(showBackground = true, showSystemUi = true)
@Composable
internal fun TicketDetailsPreviewContent() {
    // Both display flags are true, so anything they control is shown. Both formatted texts are
    // string resources with argument lists: two for the zones and two for the validity dates.
    // onAction ignores every action, so taps have no effect.
    TicketDetailsBody(
        uiModel = TicketDetailsUiModel(
            statusResId = R.string.tickets_history_status_delivered,
            displayRenewButton = true,
            displayInvoicesButton = true,
            orderName = "Forfait Navigo Jour",
            validityDate = "02 oct. 2025",
            zonesText = TextContent.TextResource(
                R.string.tickets_details_zones,
                listOf("1", "5")
            ),
            medium = R.drawable.ic_tickets_navigo_jour,
            nssNumber = "2000136986",
            orderNumber = "3241397809",
            forfaitNumber = "1",
            priceText = "12,00 €",
            mediumLabelResId = R.string.tickets_details_support_type_navigo,
            valueDates = TextContent.TextResource(
                R.string.tickets_details_validity_date,
                listOf("ven. 3 oct. 2025", "sam. 4 oct. 2025"),
            )
        ),
        onAction = {}
    )
}
