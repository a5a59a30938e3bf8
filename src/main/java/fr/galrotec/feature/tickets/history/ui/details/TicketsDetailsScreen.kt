/*
 * Renders the details of one ticket purchase from a TicketDetailsUiModel as a single vertically
 * scrolling white column. The sections are stacked in a fixed order: a status header, an optional
 * pending-operation notice, the product, the order reference, the info fields, the total and the
 * invoice button. The composables keep no state of their own beyond the remembered scroll
 * position. Every user interaction is forwarded through the sendIntent lambda as a
 * TicketsHistoryDetailsViewModel.UiAction value: CopyReferenceToClipBoard, SendInvoiceRequest or
 * PendingClick.
 */
package fr.galrotec.feature.tickets.history.ui.details

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.utils.getTextContent
import fr.galrotec.designcompose.view.button.RssButton
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonThemeUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.history.model.TicketDetailsUiModel
import fr.galrotec.feature.tickets.history.viewmodel.TicketsHistoryDetailsViewModel
import fr.galrotec.library.core.model.TextContent

/**
 * Entry point of the screen body. It takes an already-built TicketDetailsUiModel and a callback,
 * and lays out the private sections in order, so the caller controls the whole screen only through
 * these two arguments. The optional modifier is applied first, ahead of the scroll, size and
 * background modifiers.
 */
@Composable
fun TicketDetailsBody(
    uiModel: TicketDetailsUiModel,
    sendIntent: (TicketsHistoryDetailsViewModel.UiAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The scroll state is created with rememberScrollState inside this call, so it survives
    // recomposition, but no caller can read or reset it. The whole column, sections and dividers
    // alike, scrolls as one block.
    Column(
        modifier =
            modifier
                .verticalScroll(rememberScrollState())
                .fillMaxSize()
                .background(Color.White),
    ) {
        TicketsDetailHeader(uiModel)
        // The pending block appears only when hasPendingOperation is true. Its button is gated
        // separately by hasPendingOperationButton inside TicketsDetailsPending, so the notice can
        // show without an action.
        if (uiModel.hasPendingOperation) TicketsDetailsPending(uiModel, sendIntent)
        TicketsDetailsProduct(uiModel)
        TicketsDetailsReference(uiModel, sendIntent)
        TicketsDetailsInfo(uiModel)
        TicketsDetailsTotal(uiModel)
        // The invoice section depends on no model field, so the invoice button is shown for every
        // ticket.
        TicketsDetailsInvoice(sendIntent)
    }
}

/**
 * Product section: the label and the optional zone sit on the left, and the date label, the date
 * and the product image sit on the right. A divider with top spacing closes the section.
 */
@Composable
private fun TicketsDetailsProduct(
    model: TicketDetailsUiModel,
) {
    Column(
        modifier = Modifier.padding(top = MaterialTheme.spacing.u3),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = MaterialTheme.spacing.u2),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            // weight(1f) gives the left column all the width the right column does not use. A long
            // productLabel therefore wraps instead of pushing the date column off screen.
            Column(
                Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = model.productLabel,
                    color = colorResource(id = R.color.ratp_blue),
                    style = MaterialTheme.typography.displayMedium,
                )
                // zone is nullable. When it is null, neither the zone text nor its top padding is
                // emitted. When it is set, its TextContent is turned into a String through
                // getTextContent.
                model.zone?.let {
                    Text(
                        text = it.getTextContent(),
                        color = colorResource(id = R.color.ratp_blue),
                        style = MaterialTheme.typography.bodyLarge,
                        modifier = Modifier.padding(top = MaterialTheme.spacing.u1),
                    )
                }
            }
            // The fixed 40dp start padding keeps a minimum gap from the weighted left column.
            // Alignment.End right-aligns the date label, the date and the image.
            Column(
                modifier = Modifier.padding(start = 40.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.End,
            ) {
                Text(
                    text = stringResource(R.string.tickets_details_date_label),
                    color = Color.Black,
                    style = MaterialTheme.typography.labelMedium,
                )
                Text(
                    text = model.date,
                    modifier = Modifier.padding(top = MaterialTheme.spacing.u0_5),
                    color = Color.Black,
                    style = MaterialTheme.typography.headlineSmall,
                )
                // imageRes is a drawable resource id from the model. The image is fixed at 40dp
                // and marked decorative with a null contentDescription.
                Image(
                    painter = painterResource(id = model.imageRes),
                    contentDescription = null,
                    modifier =
                        Modifier
                            .padding(top = MaterialTheme.spacing.u1)
                            .size(40.dp),
                )
            }
        }
        HorizontalDivider(
            modifier = Modifier.padding(top = MaterialTheme.spacing.u3),
            color = colorResource(id = R.color.grey_alto),
        )
    }
}

/**
 * Order reference row: the order label and orderId on the left, and a copy icon on the right that
 * sends CopyReferenceToClipBoard when tapped.
 */
@Composable
private fun TicketsDetailsReference(
    model: TicketDetailsUiModel,
    sendIntent: (TicketsHistoryDetailsViewModel.UiAction) -> Unit,
) {
    Column {
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = MaterialTheme.spacing.u2,
                        vertical = MaterialTheme.spacing.u1,
                    ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(
                Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = stringResource(R.string.tickets_details_order_label),
                    color = colorResource(id = R.color.grey_50),
                    style = MaterialTheme.typography.labelLarge,
                )
                Text(
                    text = model.orderId,
                    color = colorResource(id = R.color.grey_50),
                    style = MaterialTheme.typography.labelMedium,
                )
            }
            // clickable comes before padding in the chain, so the touch target includes the u2
            // padding around the icon, not only the glyph.
            Icon(
                modifier =
                    Modifier
                        .clickable(role = Role.Button) {
                            // The action carries no payload, so the orderId shown in this row is
                            // not passed along with the click.
                            sendIntent(TicketsHistoryDetailsViewModel.UiAction.CopyReferenceToClipBoard)
                        }
                        .padding(MaterialTheme.spacing.u2),
                painter = painterResource(R.drawable.ic_copy),
                contentDescription = null,
            )
        }

        HorizontalDivider(
            color = colorResource(id = R.color.grey_alto),
        )
    }
}

/**
 * Total row: the label and the amount are pushed to opposite ends by SpaceBetween. The total is a
 * preformatted String displayed as-is, for example "1,90€" in the preview.
 */
@Composable
private fun TicketsDetailsTotal(
    model: TicketDetailsUiModel,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
    ) {
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(MaterialTheme.spacing.u3),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(R.string.tickets_recap_receipt_total_label),
                color = Color.Black,
                style = MaterialTheme.typography.displayMedium,
            )
            // No color is set here, so the amount takes the default text color from the theme,
            // while its label is forced to Color.Black.
            Text(
                text = model.total,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.displayMedium,
            )
        }
        HorizontalDivider(
            color = colorResource(id = R.color.grey_alto),
        )
    }
}

/**
 * The preview sets both hasPendingOperation and hasPendingOperationButton to true, so every
 * section renders, including the pending block and its button.
 */
@Preview
@Composable
private fun TicketDetailsBodyPreview() {
    RatpTheme {
        TicketDetailsBody(
            uiModel =
                TicketDetailsUiModel(
                    imageRes = R.drawable.ic_bus_ampere_c,
                    productLabel = "imagine transports",
                    zone = TextContent.TextString("L3"),
                    date = "13/12",
                    orderId = "223412",
                    validity = TextContent.TextString("Valable de manière illimitée sans contrôle pendant une durée de 24h"),
                    supportId = "22313",
                    quantity = "1",
                    total = "1,90€",
                    supportType = R.string.ticket_type_paper,
                    status = R.string.tickets_recap_receipt_payment_success,
                    hasPendingOperation = true,
                    hasPendingOperationButton = true,
                ),
            sendIntent = {},
        )
    }
}

/**
 * Header on a light grey background. The logo sits at the start and the status text at the end,
 * with a divider below.
 */
@Composable
private fun TicketsDetailHeader(
    model: TicketDetailsUiModel,
) {
    Column(
        modifier = Modifier.background(colorResource(id = R.color.lighter_grey)),
    ) {
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = MaterialTheme.spacing.u2,
                        vertical = MaterialTheme.spacing.u2,
                    ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = painterResource(R.drawable.ic_logo_idfm_colored),
                contentDescription = null,
            )
            // The weighted Spacer takes all free width, so the status text stays flush with the
            // end edge whatever its length.
            Spacer(Modifier.weight(1f))
            // status is a string resource id, not text, and is resolved to a String at this point.
            Text(
                text = stringResource(model.status),
                color = colorResource(id = R.color.grey_50),
                style = MaterialTheme.typography.bodySmall,
            )
        }
        HorizontalDivider(
            color = colorResource(id = R.color.grey_alto),
        )
    }
}

/**
 * Each of the four fields is nullable and adds an info block only when it is non-null. If all four
 * are null, only the trailing divider remains.
 */
@Composable
private fun TicketsDetailsInfo(
    model: TicketDetailsUiModel,
) {
    Column {
        model.validity?.let {
            TicketsDetailsInfoBlock(
                label = stringResource(R.string.tickets_details_validity_label),
                value = it.getTextContent(),
            )
        }
        // supportType is a string resource id, so its value is resolved with stringResource.
        // supportId and quantity are used directly as Strings.
        model.supportType?.let {
            TicketsDetailsInfoBlock(
                label = stringResource(R.string.tickets_details_type_label),
                value = stringResource(it),
            )
        }
        model.supportId?.let {
            TicketsDetailsInfoBlock(
                label = stringResource(R.string.tickets_details_identifier_label),
                value = it,
            )
        }
        model.quantity?.let {
            TicketsDetailsInfoBlock(
                label = stringResource(R.string.tickets_details_quantity_label),
                value = it,
            )
        }
        HorizontalDivider(
            modifier = Modifier.padding(top = MaterialTheme.spacing.u3),
            color = colorResource(id = R.color.grey_alto),
        )
    }
}

/**
 * A label above its value. Each block adds u3 of top space, so consecutive blocks are separated by
 * that gap.
 */
@Composable
private fun TicketsDetailsInfoBlock(
    label: String,
    value: String,
) {
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(
                    top = MaterialTheme.spacing.u3,
                ),
    ) {
        Text(
            text = label,
            modifier =
                Modifier.padding(
                    horizontal = MaterialTheme.spacing.u2,
                ),
            color = Color.Black,
            style = MaterialTheme.typography.headlineSmall,
        )
        // start, top and end padding are listed separately, rather than as horizontal, so that a
        // u1 gap sits between the label and the value.
        Text(
            modifier =
                Modifier.padding(
                    start = MaterialTheme.spacing.u2,
                    top = MaterialTheme.spacing.u1,
                    end = MaterialTheme.spacing.u2,
                ),
            text = value,
            color = Color.Black,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}

/**
 * Invoice section: a full-width 48dp secondary button that sends SendInvoiceRequest.
 */
@Composable
private fun TicketsDetailsInvoice(
    sendIntent: (TicketsHistoryDetailsViewModel.UiAction) -> Unit,
) {
    // padding comes before background, so the grey fill covers only the area inside the u3 margin.
    // The margin itself shows the parent's white background.
    Row(
        modifier =
            Modifier
                .padding(MaterialTheme.spacing.u3)
                .background(colorResource(id = R.color.lighter_grey)),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start,
    ) {
        RssButton(
            uiModel =
                RssButtonUiModel(
                    content =
                        RssButtonContentUiModel.TextOnly(
                            text = TextContent.TextResource(R.string.tickets_details_invoice_label),
                        ),
                    theme = RssButtonThemeUiModel.SECONDARY,
                    onClick = {
                        sendIntent(TicketsHistoryDetailsViewModel.UiAction.SendInvoiceRequest)
                    },
                ),
            modifier =
                Modifier
                    .fillMaxWidth()
                    .height(48.dp),
        )
    }
}

/**
 * Pending-operation notice: an image, a title and explanatory text, plus an optional button,
 * followed by a divider. The caller shows it only when hasPendingOperation is true.
 */
@Composable
private fun TicketsDetailsPending(
    model: TicketDetailsUiModel,
    sendIntent: (TicketsHistoryDetailsViewModel.UiAction) -> Unit,
) {
    Column {
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(MaterialTheme.spacing.u2),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Image(
                painter = painterResource(R.drawable.img_tickets_pending_operation_error),
                modifier = Modifier.padding(end = MaterialTheme.spacing.u2),
                contentDescription = null,
            )
            Column {
                Text(
                    text = stringResource(R.string.tickets_details_pending_title),
                    color = Color.Black,
                    style = MaterialTheme.typography.headlineSmall,
                )
                Text(
                    modifier =
                        Modifier.padding(
                            top = MaterialTheme.spacing.u1,
                        ),
                    text = stringResource(R.string.tickets_details_pending_text),
                    color = Color.Black,
                    style = MaterialTheme.typography.bodySmall,
                )
                // The button is rendered only when hasPendingOperationButton is true and sends
                // PendingClick. When the flag is false, the notice shows the image, title and text
                // with no action.
                if (model.hasPendingOperationButton) {
                    RssButton(
                        uiModel =
                            RssButtonUiModel(
                                content =
                                    RssButtonContentUiModel.TextOnly(
                                        text =
                                            TextContent.TextResource(
                                                resourceId = R.string.tickets_pending_operation_distrib_in_progress_title,
                                            ),
                                    ),
                                theme = RssButtonThemeUiModel.SECONDARY,
                                onClick = { sendIntent(TicketsHistoryDetailsViewModel.UiAction.PendingClick) },
                            ),
                        modifier = Modifier.fillMaxWidth().height(48.dp),
                    )
                }
            }
        }
        HorizontalDivider(
            color = colorResource(id = R.color.grey_alto),
        )
    }
}
