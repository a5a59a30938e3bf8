/*
 * Holds four stored composable lambdas that render the ticket catalog components with hard-coded
 * sample models and no-op click handlers. One lays out catalog tags followed by catalog item rows,
 * one renders the detail information for the PRODUCT item type, and two together wrap an
 * unavailable catalog item in a Surface. The surface lambda passes the unavailable-item lambda as
 * its content, which is the only link between them.
 */
package fr.galrotec.feature.tickets.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.tooling.preview.datasource.SmallLoremIpsum
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.catalog.model.TicketsCatalogUiModel
import fr.galrotec.feature.tickets.catalog.model.TicketsUnavailableCatalogUiModel

/**
 * Property initializers run in declaration order, so surfaceLambda is created before
 * unavailableCatalogItemLambda; this works because the reference is read inside the lambda body,
 * which only runs on invocation, after the object is fully initialized.
 */
internal object ComposableSingletonsTicketsProductsComponent {
    @get:Composable
    val catalogItemsLambda =
        @Composable {
                // No-op handlers, one per item row, so clicking a row has no effect.
                val onNavigoJourClick: () -> Unit = {}
                val onMetroTrainRerClick: () -> Unit = {}
                val onAirportBusClick: () -> Unit = {}
                val onRegionClick: () -> Unit = {}
                // Children are separated by MaterialTheme.spacing.u2, read from the current theme
                // at composition time.
                Column(
                    verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u2),
                ) {
                    // Five tag types, one tag each, rendered before the item rows that reuse the
                    // same types.
                    CatalogTag(type = CatalogTagType.NEW_PRODUCT)
                    CatalogTag(type = CatalogTagType.AVAILABLE_ON_CURRENT_DEMAT)
                    CatalogTag(type = CatalogTagType.AVAILABLE_ON_CURRENT_PASS)
                    CatalogTag(type = CatalogTagType.AVAILABLE_ON_ANOTHER_PASS)
                    CatalogTag(type = CatalogTagType.AVAILABLE_ON_A_PASS)
                    // The only row of CATEGORY type; the other three use PRODUCT, so both item
                    // layouts appear together.
                    TicketsCatalogItem(
                        catalogInformation =
                            TicketsCatalogUiModel(
                                icon = R.drawable.ic_tickets_navigo_liberte_plus,
                                title = "Navigo Liberté +",
                                description = "Pour payer moins cher à l'usage",
                                tagType = CatalogTagType.NEW_PRODUCT,
                                onClick = onNavigoJourClick,
                            ),
                        type = TicketsCatalogItemType.CATEGORY,
                    )
                    TicketsCatalogItem(
                        catalogInformation =
                            TicketsCatalogUiModel(
                                icon = R.drawable.ic_tickets_metro_train_rer,
                                title = "Ticket Métro-Train-RER",
                                description = "2,55 €",
                                tagType = CatalogTagType.AVAILABLE_ON_CURRENT_DEMAT,
                                onClick = onMetroTrainRerClick,
                            ),
                        type = TicketsCatalogItemType.PRODUCT,
                    )
                    TicketsCatalogItem(
                        catalogInformation =
                            TicketsCatalogUiModel(
                                icon = R.drawable.ic_tickets_airport_bus,
                                title = "Paris Région <> Aéroports",
                                description = "14,00 €",
                                tagType = CatalogTagType.AVAILABLE_ON_CURRENT_PASS,
                                onClick = onAirportBusClick,
                            ),
                        type = TicketsCatalogItemType.PRODUCT,
                    )
                    // The title joins the SmallLoremIpsum values with spaces, giving this row a
                    // longer title than the others while it reuses the previous row's icon and
                    // price.
                    TicketsCatalogItem(
                        catalogInformation =
                            TicketsCatalogUiModel(
                                icon = R.drawable.ic_tickets_airport_bus,
                                title = SmallLoremIpsum().values.joinToString(" "),
                                description = "14,00 €",
                                tagType = CatalogTagType.NEW_PRODUCT,
                                onClick = onRegionClick,
                            ),
                        type = TicketsCatalogItemType.PRODUCT,
                    )
                }
            }

    @get:Composable
    val catalogItemTypeProductLambda =
        @Composable {
                // Renders only the PRODUCT variant of the type detail information.
                TicketsCatalogItemTypeDetailInformation(
                    type = TicketsCatalogItemType.PRODUCT,
                )
            }

    @get:Composable
    val surfaceLambda =
        @Composable {
                // Passes the unavailable-item lambda as the Surface's content rather than calling
                // it, so the item is drawn inside the Surface's colors.
                Surface(content = unavailableCatalogItemLambda)
            }

    @get:Composable
    val unavailableCatalogItemLambda =
        @Composable {
                // The model's click handler is an inline no-op, unlike the named handlers in
                // catalogItemsLambda.
                TicketsUnavailableCatalogItem(
                    unavailableCatalogInformation =
                        TicketsUnavailableCatalogUiModel(
                            icon = R.drawable.ic_tickets_metro_train_rer,
                            title = "Ticket metro-train-rer",
                            onClick = {},
                        ),
                    modifier = Modifier,
                )
            }
}
