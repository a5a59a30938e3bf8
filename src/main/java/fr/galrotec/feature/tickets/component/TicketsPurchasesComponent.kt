/*
 * Renders purchased-ticket rows with Jetpack Compose, either as a plain list or as a single-choice
 * selector list, both built from TicketsPurchaseUiModel values. Each list walks the purchases in
 * order and draws one TicketsPurchaseItem followed by a ListHorizontalDivider. In the selector,
 * the row and its RadioButton both report the purchase and then run its action, while the inner
 * item is made inert so that one tap does not fire twice. Selection state is not kept here: the
 * caller passes selectedItem and must recompose with the new value after onItemSelected.
 */
package fr.galrotec.feature.tickets.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import fr.galrotec.designcompose.components.ListHorizontalDivider
import fr.galrotec.designcompose.theme.IdfmRawColor
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.designcompose.theme.Theme
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.common.model.TicketsPurchaseUiModel
import fr.galrotec.feature.tickets.component.text.PriceText

@JvmField
internal val purchasePreviews =
    arrayOf(
        TicketsPurchaseUiModel(
            image = R.drawable.ic_tickets_metro_train_rer,
            title = "Ticket metro-train-rer",
            date = "Acheté le 07 avr. 2025",
            status = "Chargé",
            price = 2500,
            quantity = "Quantity : 10",
            contentDescription = "content description",
            action = {},
        ),
        TicketsPurchaseUiModel(
            image = R.drawable.ic_tickets_navigo_jour,
            title = "Forfait Navigo jour",
            date = "Acheté le 10 avr. 2025",
            status = "Chargé",
            price = 1200,
            quantity = "Quantity : 1",
            contentDescription = "content description",
            action = {},
        ),
        TicketsPurchaseUiModel(
            image = R.drawable.ic_tickets_navigo_mois,
            title = "Forfait Navigo mois",
            date = "Acheté le 04 avr. 2025",
            status = "Chargé",
            price = 8880,
            quantity = "Quantity : 1",
            contentDescription = "content description",
            action = {},
        ),
    )

@Composable
@Preview(
    group = "Tickets - Purchase",
    name = "Ticketing purchase item",
    showBackground = true,
)
/**
 * Draws one item for each value supplied by TicketsPurchaseItemPreviewParam, using the RSS theme,
 * while the list previews use IDFM.
 */
fun PreviewTicketsPurchaseItem(
    @PreviewParameter(TicketsPurchaseItemPreviewParam::class) purchase: TicketsPurchaseUiModel,
) {
    RatpTheme(Theme.RSS) {
        TicketsPurchaseItem(
            model = purchase.copy(),
            modifier = Modifier,
        )
    }
}

@Composable
@Preview(
    group = "Tickets - Purchases",
    name = "Ticketing purchases list",
)
/**
 * Converts the shared sample array to a list, so all three sample rows appear with their dividers.
 */
fun PreviewTicketsPurchasesList() {
    RatpTheme(Theme.IDFM) {
        TicketsPurchasesList(
            purchases = purchasePreviews.toList(),
        )
    }
}

@Composable
@Preview(
    group = "Tickets - Purchases selector",
    name = "Ticketing CS purchases list",
)
/**
 * selectedItem is null here, so no radio button is checked, and taps do nothing because both
 * callbacks are empty.
 */
fun PreviewTicketsPurchasesSelectorList() {
    RatpTheme(Theme.IDFM) {
        TicketsPurchasesSelectorList(
            purchases = purchasePreviews.toList(),
            onItemSelected = { },
            selectedItem = null,
        )
    }
}

/**
 * Each item stays clickable and runs its own model.action. An empty list yields an empty Column
 * inside the Surface.
 */
@Composable
fun TicketsPurchasesList(purchases: List<TicketsPurchaseUiModel>) {
    Surface {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            purchases.forEachIndexed { index, purchase ->
                TicketsPurchaseItem(
                    model = purchase.copy(),
                    modifier = Modifier,
                )
                // noStartPadding is true only for the final index. With three purchases lastIndex
                // is 2, so rows 0 and 1 get startPadding u2 and row 2 gets noStartPadding = true.
                ListHorizontalDivider(
                    noStartPadding = index == purchases.lastIndex,
                    startPadding = MaterialTheme.spacing.u2,
                )
            }
        }
    }
}

/**
 * A radio is checked when purchase == selectedItem, so the caller should pass back the instance it
 * received from onItemSelected, or one equal to it. If two purchases are equal to selectedItem,
 * both show as checked.
 */
@Composable
fun TicketsPurchasesSelectorList(
    purchases: List<TicketsPurchaseUiModel>,
    selectedItem: TicketsPurchaseUiModel?,
    onItemSelected: (TicketsPurchaseUiModel) -> Unit,
) {
    Surface {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            purchases.forEachIndexed { index, purchase ->
                Row(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .clickable {
                                // The selection callback runs before the purchase's own action, so
                                // the action can rely on the selection having been reported.
                                onItemSelected.invoke(purchase)
                                purchase.action.invoke()
                            },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The radio has its own onClick that mirrors the row's click. A tap on the
                    // radio and a tap elsewhere on the row therefore each invoke both callbacks
                    // once.
                    RadioButton(
                        selected = purchase == selectedItem,
                        onClick = {
                            onItemSelected.invoke(purchase)
                            purchase.action.invoke()
                        },
                        modifier =
                            Modifier
                                .padding(start = MaterialTheme.spacing.u2)
                                .size(MaterialTheme.spacing.u2)
                                .wrapContentSize(),
                    )

                    // La ligne gère le clic, l'élément n'est donc pas cliquable
                    TicketsPurchaseItem(
                        model = purchase.copy(action = {}),
                        modifier = Modifier,
                        clickable = false,
                    )
                }
                ListHorizontalDivider(
                    noStartPadding = index == purchases.lastIndex,
                    startPadding = MaterialTheme.spacing.u2,
                )
            }
        }
    }
}

/**
 * Lays out one purchase in a ConstraintLayout. The first line holds the icon, title and price, the
 * second holds the date and quantity, and the status sits under the date. When clickable is true,
 * a tap runs model.action.
 */
@Composable
private fun TicketsPurchaseItem(
    model: TicketsPurchaseUiModel,
    modifier: Modifier,
    clickable: Boolean = true,
) {
    // clickable is applied to the caller's modifier before fillMaxWidth and padding, so the tap
    // area covers the full padded width of the row.
    val composableModifier =
        if (clickable) {
            modifier.clickable { model.action.invoke() }
        } else {
            modifier
        }
    // clearAndSetSemantics drops the children's semantics, so accessibility services announce only
    // model.contentDescription for the whole item. This is also why the icon passes a null
    // contentDescription.
    ConstraintLayout(
        modifier =
            composableModifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(MaterialTheme.spacing.u2)
                .clearAndSetSemantics { contentDescription = model.contentDescription },
    ) {
        // Six references, one for each child constrained below. A child can link to a reference
        // that is declared later in the block.
        val (icon, title, date, status, price, quantity) = createRefs()

        // Linking both top and bottom to the title centres the icon vertically on the title. The
        // icon's width is capped at 24dp.
        Icon(
            painter = painterResource(model.image),
            contentDescription = null,
            modifier =
                Modifier
                    .constrainAs(icon) {
                        start.linkTo(parent.start)
                        bottom.linkTo(title.bottom)
                        top.linkTo(title.top)
                    }
                    .padding(end = MaterialTheme.spacing.u1)
                    .sizeIn(maxWidth = 24.dp),
            tint = IdfmRawColor.buttonPrimary,
        )

        // fillToConstraints makes the title take exactly the space between the icon's end and the
        // price's start, so a long title wraps instead of overlapping the price.
        Text(
            text = model.title,
            modifier =
                Modifier
                    .constrainAs(title) {
                        top.linkTo(parent.top)
                        start.linkTo(icon.end)
                        end.linkTo(price.start)
                        width = Dimension.fillToConstraints
                    }
                    .padding(end = MaterialTheme.spacing.u0_75),
            color = SmartAlertColor.black,
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.headlineLarge,
        )

        // The date starts under the title and is bounded on the right by the quantity, so a long
        // date wraps before it reaches the quantity text.
        Text(
            text = model.date,
            modifier =
                Modifier
                    .constrainAs(date) {
                        start.linkTo(title.start)
                        end.linkTo(quantity.start)
                        top.linkTo(title.bottom)
                        width = Dimension.fillToConstraints
                    }
                    .padding(top = MaterialTheme.spacing.u1_5, end = MaterialTheme.spacing.u0_75),
            color = SmartAlertColor.black,
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.bodySmall,
        )

        // The status is anchored to the title's start like the date, but its own start padding of
        // u2 shifts its text further right than the date's.
        Text(
            text = model.status,
            modifier =
                Modifier
                    .constrainAs(status) {
                        start.linkTo(title.start)
                        end.linkTo(parent.end)
                        top.linkTo(date.bottom)
                    }
                    .padding(
                        start = MaterialTheme.spacing.u2,
                        top = MaterialTheme.spacing.u1,
                        end = MaterialTheme.spacing.u2,
                    )
                    .fillMaxWidth(),
            color = MaterialTheme.colorScheme.outline,
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.bodySmall,
        )

        // Bottom-aligned with the title, so the price sits on the first line at the right edge of
        // the parent.
        PriceText(
            model.price,
            TextAlign.End,
            SmartAlertColor.black,
            Modifier
                .constrainAs(price) {
                    end.linkTo(parent.end)
                    bottom.linkTo(title.bottom)
                }
                .wrapContentSize(),
        )

        // Bottom-aligned with the date, so the quantity sits on the second line at the right edge,
        // directly under the price.
        Text(
            text = model.quantity,
            modifier =
                Modifier
                    .constrainAs(quantity) {
                        end.linkTo(parent.end)
                        bottom.linkTo(date.bottom)
                    }
                    .wrapContentSize(),
            color = SmartAlertColor.black,
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.labelMedium,
        )
    }
}
