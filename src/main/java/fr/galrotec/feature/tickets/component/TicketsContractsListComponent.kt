/*
 * Builds the ticketing lists in Compose, for contracts and for validations, along with their
 * previews. TicketsContractsList checks the concrete type of each TicketsBaseContractUiModel. It
 * sends the entry to TicketsContractItem or TicketsNlpContractItem and follows every row with a
 * ListHorizontalDivider. TicketsValidationsList works the same way for validations: a section
 * header, one TicketsValidationItem per entry, and a closing full-width divider. The preview
 * functions wrap these composables in RatpTheme and feed them contractPreviews or an inline list
 * of validations.
 */
package fr.galrotec.feature.tickets.component

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import fr.galrotec.designcompose.components.ListHorizontalDivider
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.Theme
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.common.model.TicketsBaseContractUiModel
import fr.galrotec.feature.tickets.common.model.TicketsContractUiModel
import fr.galrotec.feature.tickets.common.model.TicketsNlpContractUiModel
import fr.galrotec.feature.tickets.purchase.ui.model.HomeContractValidationUiModel

// Sample contracts shown in the previews.
@JvmField
val contractPreviews: Array<TicketsBaseContractUiModel> = arrayOf(
    TicketsContractUiModel(
        image = R.drawable.ic_tickets_metro_train_rer,
        title = "Ticket metro-train-rer",
        subTitle = null,
        detailLine1 = "Restant",
        detailLine2 = "0",
        isGrayedOut = false,
    ),
    TicketsContractUiModel(
        image = R.drawable.ic_tickets_navigo_jour,
        title = "Forfait Navigo jour",
        subTitle = "Toutes zones (1-5)",
        detailLine1 = "Jusqu'au",
        detailLine2 = "31 mai 2025",
        isGrayedOut = false,
    ),
    TicketsNlpContractUiModel(
        detailLine1 = "Total de ce mois",
        detailLine2 = "15,92€",
        statusType = null,
    ),
    TicketsContractUiModel(
        image = R.drawable.ic_tickets_navigo_jour,
        title = "Forfait Paris-Visite 1 jour",
        subTitle = "Toutes zones (1-5)",
        detailLine1 = "Jusqu'à",
        detailLine2 = "La 1re validation",
        isGrayedOut = true,
    ),
    TicketsContractUiModel(
        image = R.drawable.ic_tickets_navigo_jour,
        title = "Forfait Paris-Visite 1 jour",
        subTitle = "Toutes zones (1-5)",
        detailLine1 = "Jusqu'à",
        detailLine2 = "La 1re validation",
        isGrayedOut = true,
        expandableInformation = TicketsContractUiModel.ExpandableInformation(
            informationTitle = "Titre non transferable",
            informationDescription = "En continuant le transfert vous perdez votre %s.",
            criticality = TicketsContractUiModel.ExpandableInformation.ColorCriticality.Medium(),
        ),
    ),
)

/**
 * Renders one contract per preview instance, taking it from TicketsContractItemPreviewParam. The
 * IDFM theme is used twice: once for RatpTheme and once as the row's own theme argument.
 */
@Preview(name = "Ticketing contract item", group = "Tickets - Contract")
@Composable
fun PreviewTicketsContractItem(
    @PreviewParameter(TicketsContractItemPreviewParam::class) contract: TicketsBaseContractUiModel,
) {
    RatpTheme(theme = Theme.IDFM) {
        Surface {
            // This when is a statement, so it does not have to be exhaustive. A
            // TicketsBaseContractUiModel of any other subtype matches neither branch and draws
            // nothing inside the Surface.
            when (contract) {
                is TicketsContractUiModel -> {
                    // Builds a new model from the listed properties of the incoming contract. Any
                    // constructor parameter not named here takes its default value.
                    TicketsContractItem(
                        TicketsContractUiModel(
                            image = contract.image,
                            title = contract.title,
                            subTitle = contract.subTitle,
                            detailLine1 = contract.detailLine1,
                            detailLine2 = contract.detailLine2,
                            isGrayedOut = contract.isGrayedOut,
                            expandableInformation = contract.expandableInformation,
                            onClick = contract.onClick,
                        ),
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentSize(),
                        theme = Theme.IDFM,
                    )
                }

                is TicketsNlpContractUiModel -> {
                    TicketsNlpContractItem(
                        TicketsNlpContractUiModel(
                            detailLine1 = contract.detailLine1,
                            detailLine2 = contract.detailLine2,
                            statusType = contract.statusType,
                            loading = contract.loading,
                        ),
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentSize(),
                        theme = Theme.IDFM,
                    )
                }
            }
        }
    }
}

/**
 * RatpTheme gets RSS, but no theme is passed to TicketsContractsList, so its default applies. The
 * rows are therefore drawn with Theme.IDFM inside an RSS-themed tree.
 */
@Preview(name = "Ticketing contract list item", group = "Tickets - Contract")
@Composable
fun PreviewTicketsContractsList() {
    RatpTheme(theme = Theme.RSS) {
        TicketsContractsList(contracts = contractPreviews.toList())
    }
}

/**
 * Shares its preview name with PreviewTicketsContractsList. It differs only in using IDFM for both
 * the outer theme and the row theme.
 */
@Preview(name = "Ticketing contract list item", group = "Tickets - Contract")
@Composable
fun PreviewTicketsContractsListIdfm() {
    RatpTheme(theme = Theme.IDFM) {
        TicketsContractsList(contracts = contractPreviews.toList(), theme = Theme.IDFM)
    }
}

/**
 * Draws the contracts in list order inside a Column. An empty list gives an empty Column with no
 * dividers. The theme parameter is nullable: both the default and an explicit null end up as
 * Theme.IDFM at each row.
 */
@Composable
fun TicketsContractsList(contracts: List<TicketsBaseContractUiModel>, theme: Theme? = Theme.IDFM) {
    Column {
        // Each contract produces one row and then one divider. With three contracts, lastIndex is
        // 2, so rows 0 and 1 get noStartPadding = false with startPadding spacing.u2, and row 2
        // gets noStartPadding = true.
        contracts.forEachIndexed { index, contract ->
            when (contract) {
                is TicketsContractUiModel -> {
                    TicketsContractItem(
                        TicketsContractUiModel(
                            image = contract.image,
                            title = contract.title,
                            subTitle = contract.subTitle,
                            detailLine1 = contract.detailLine1,
                            detailLine2 = contract.detailLine2,
                            isGrayedOut = contract.isGrayedOut,
                            expandableInformation = contract.expandableInformation,
                            onClick = contract.onClick,
                        ),
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentSize(),
                        theme = theme ?: Theme.IDFM,
                    )
                }

                is TicketsNlpContractUiModel -> {
                    // Unlike the single-item preview, this NLP branch forwards onClick, so clicks
                    // on a listed NLP contract reach the model's handler.
                    TicketsNlpContractItem(
                        TicketsNlpContractUiModel(
                            detailLine1 = contract.detailLine1,
                            detailLine2 = contract.detailLine2,
                            statusType = contract.statusType,
                            loading = contract.loading,
                            onClick = contract.onClick,
                        ),
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentSize(),
                        theme = theme ?: Theme.IDFM,
                    )
                }
            }
            // This is outside the when, so a divider is still emitted for an entry that matched
            // neither branch and drew no row.
            ListHorizontalDivider(
                noStartPadding = index == contracts.lastIndex,
                startPadding = MaterialTheme.spacing.u2,
            )
        }
    }
}

/**
 * Lists validations under a header built from tickets_home_validations_title. The header and the
 * trailing HorizontalDivider are always drawn, so an empty list still shows the title followed by
 * one divider.
 */
@Composable
fun TicketsValidationsList(validations: List<HomeContractValidationUiModel>) {
    Column {
        ProductSectionHeader(
            label = stringResource(R.string.tickets_home_validations_title),
        )
        // Maps each validation onto TicketsValidationItem: dateTime becomes dateHour, supportRead
        // becomes labelRes, and contractName becomes detail. The strings are shown as they are,
        // with no formatting here.
        validations.forEachIndexed { index, validation ->
            TicketsValidationItem(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentSize(),
                dateHour = validation.dateTime,
                location = validation.location,
                labelRes = validation.supportRead,
                detail = validation.contractName,
            )
            // Uses the same divider rule as the contract list. For four validations, indexes 0 to
            // 2 get a start-padded divider, and index 3 gets noStartPadding = true.
            ListHorizontalDivider(
                noStartPadding = index == validations.lastIndex,
                startPadding = MaterialTheme.spacing.u2,
            )
        }
        // Drawn after the loop, so the last validation row is followed by two dividers: its
        // ListHorizontalDivider and this HorizontalDivider.
        HorizontalDivider()
    }
}

/**
 * showBackground is set so the list draws over an opaque background. Unlike the contract previews,
 * this list is not wrapped in a Surface.
 */
@Preview(
    name = "Ticketing validations list item",
    group = "Tickets - Validation",
    showBackground = true,
)
@Composable
fun PreviewTicketsValidationsList() {
    // Calls RatpTheme with no theme argument, so the preview uses whatever default RatpTheme
    // declares. The four entries show two dates with a departure and an arrival on each.
    RatpTheme {
        TicketsValidationsList(
            listOf(
                HomeContractValidationUiModel(
                    dateTime = "le 25/04/2023 à 08:04",
                    location = "Station de départ",
                    supportRead = R.drawable.ic_tickets_navigo_jour,
                    contractName = "Forfait Navigo semaine",
                ),
                HomeContractValidationUiModel(
                    dateTime = "le 25/04/2023 à 15:32",
                    location = "Station d'arrivée",
                    supportRead = R.drawable.ic_tickets_navigo_jour,
                    contractName = "Forfait Navigo semaine",
                ),
                HomeContractValidationUiModel(
                    dateTime = "le 24/04/2023 à 08:03",
                    location = "Station de départ",
                    supportRead = R.drawable.ic_tickets_navigo_jour,
                    contractName = "Forfait Navigo semaine",
                ),
                HomeContractValidationUiModel(
                    dateTime = "le 24/04/2023 à 15:33",
                    location = "Station d'arrivée",
                    supportRead = R.drawable.ic_tickets_navigo_jour,
                    contractName = "Forfait Navigo semaine",
                ),
            ),
        )
    }
}
