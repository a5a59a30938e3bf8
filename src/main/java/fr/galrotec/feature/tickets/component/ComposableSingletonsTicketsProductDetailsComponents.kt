/*
 * Holds three stored composable lambdas that render the ticket product-detail components with
 * fixed sample strings, sample lists and no-op click handlers. Each lambda is built once, when the
 * object is first accessed, so every read of a property returns the same instance. The lambdas
 * share no state, take no arguments and can be invoked in any order. All texts, prices and
 * selections are literals, so the output never depends on runtime data.
 */
package fr.galrotec.feature.tickets.component

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import fr.galrotec.designcompose.tooling.preview.datasource.MediumLoremIpsum
import fr.galrotec.designcompose.tooling.preview.datasource.SmallLoremIpsum
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.catalog.model.ProductDetailQuantitiesUiModel
import fr.galrotec.feature.tickets.catalog.model.QtyType
import fr.galrotec.library.core.model.TextContent

/**
 * Being an object, it has a single instance whose properties are initialized in declaration order
 * on first access; none of these three lambdas refers to another.
 */
internal object ComposableSingletonsTicketsProductDetailsComponents {
    /**
     * The annotation targets the property getter, so reading this value is itself a composable
     * call and must happen from composable code. The lambda stacks a header, a selection section,
     * two zone sections and two text sections in one Column.
     */
    @get:Composable
    val productDetailScreenLambda =
        @Composable {
                // Five separate no-op handlers, one per clickable element, so tapping anything
                // rendered here changes nothing.
                val onSelectionSectionClick: () -> Unit = {}
                val onZoneClick: () -> Unit = {}
                val onSecondZoneClick: () -> Unit = {}
                val onZoneSelectableClick: () -> Unit = {}
                val onHighlightClick: () -> Unit = {}
                Column {
                    ProductDetailHeader(
                        title = "header title",
                        imageRes = R.drawable.ic_tickets_navigo_jour,
                        modifier = Modifier,
                    )
                    ProductDetailSelectionSection(
                        value = "header selection section",
                        placeholder = "description",
                        onClick = onSelectionSectionClick,
                        modifier = Modifier,
                    )
                    ProductDetailZoneSection(
                        title = "header zone section",
                        zone = TextContent.TextString("zones"),
                        price = "price",
                        supportInformationButton =
                            RssButtonUiModel(
                                content = RssButtonContentUiModel.TextOnly(TextContent.TextString("button")),
                                onClick = onZoneClick,
                            ),
                        modifier = Modifier,
                    )
                    // Same arguments as the previous zone section apart from the title and its own
                    // button handler, plus the extra onSelectedTextClick, so the two rows differ
                    // in that callback being supplied.
                    ProductDetailZoneSection(
                        title = "header zone selectable section",
                        zone = TextContent.TextString("zones"),
                        price = "price",
                        supportInformationButton =
                            RssButtonUiModel(
                                content = RssButtonContentUiModel.TextOnly(TextContent.TextString("button")),
                                onClick = onSecondZoneClick,
                            ),
                        modifier = Modifier,
                        onSelectedTextClick = onZoneSelectableClick,
                    )
                    // The MediumLoremIpsum values are joined with single spaces into one
                    // multi-word string.
                    ProductDetailSectionText(
                        title = "header section text",
                        text = MediumLoremIpsum().values.joinToString(" "),
                    )
                    // The text is built to start with the exact highlight string, so the highlight
                    // value occurs in it: with SmallLoremIpsum words w1 and w2, text reads
                    // "highlight w1 w2".
                    ProductDetailSectionTextSpanned(
                        title = "header section text spanned",
                        text = "highlight ${SmallLoremIpsum().values.joinToString(" ")}",
                        highlight = "highlight",
                        onHighlightClick = onHighlightClick,
                    )
                }
            }

    @get:Composable
    val quantityLayoutLambda =
        @Composable {
                // Four options in ONE, FOUR, TEN, OTHER order; OTHER is the only one with a null
                // price, and selectedRadioButton = ONE marks the first entry as chosen.
                QuantityLayout(
                    header = "header",
                    quantitiesModelsList =
                        listOf(
                            ProductDetailQuantitiesUiModel(
                                productLabel = "1 tickets with long text",
                                productPrice = "15,00 €",
                                qtyType = QtyType.ONE,
                            ),
                            ProductDetailQuantitiesUiModel(
                                productLabel = "4 tickets",
                                productPrice = "60,00 €",
                                qtyType = QtyType.FOUR,
                            ),
                            ProductDetailQuantitiesUiModel(
                                productLabel = "10 tickets",
                                productPrice = "150,00 €",
                                qtyType = QtyType.TEN,
                            ),
                            ProductDetailQuantitiesUiModel(
                                productLabel = "Autres",
                                productPrice = null,
                                qtyType = QtyType.OTHER,
                            ),
                        ),
                    selectedRadioButton = QtyType.ONE,
                )
            }

    @get:Composable
    val selectableProductRowLambda =
        @Composable {
                // A two-entry version of the same model list, a priced ONE option and a
                // null-priced OTHER option, with ONE selected.
                SelectableProductRow(
                    quantitiesModelsList =
                        listOf(
                            ProductDetailQuantitiesUiModel(
                                productLabel = "1 ticket with long text",
                                productPrice = "15,00 €",
                                qtyType = QtyType.ONE,
                            ),
                            ProductDetailQuantitiesUiModel(
                                productLabel = "Autres",
                                productPrice = null,
                                qtyType = QtyType.OTHER,
                            ),
                        ),
                    selectedRadioButton = QtyType.ONE,
                )
            }
}
