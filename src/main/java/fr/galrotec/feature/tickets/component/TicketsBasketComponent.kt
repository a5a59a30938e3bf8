/*
 * Compose building blocks for a tickets basket screen. They are a tappable connection badge whose
 * colours follow a connected flag, a product summary card, a purchase confirmation card that hands
 * its content and a buy button to TicketsCsCardContainer, and a sales-terms consent row made of a
 * checkbox and a link span. All text reaches these functions as ready-made strings, and user
 * actions go back to the caller through lambdas. Only the consent row keeps remembered state, its
 * checked and multiline flags, and it reports checkbox changes through onCheckedChange. Previews
 * at the end render each piece inside RatpTheme.
 */
package fr.galrotec.feature.tickets.component

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.em

import fr.galrotec.designcompose.components.SpanifyLinkText
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.Theme
import fr.galrotec.designcompose.theme.sizing
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.utils.noRippleClickable
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonSizeUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.feature.tickets.R
import fr.galrotec.library.core.model.TextContent

/**
 * Badge showing the label next to an icon, highlighted when the user is connected; the whole
 * padded row is the click target.
 */
@Composable
fun BasketUserConnectionIndicator(
    label: String,
    isConnected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Connected uses the primary pair (primary container, onPrimary content); disconnected uses
    // inverseOnSurface with onSurface content, so the two states differ in both background and
    // foreground.
    val containerColor = if (isConnected) {
        MaterialTheme.colorScheme.primary
    } else {
        MaterialTheme.colorScheme.inverseOnSurface
    }
    val color = if (isConnected) {
        MaterialTheme.colorScheme.onPrimary
    } else {
        MaterialTheme.colorScheme.onSurface
    }

    // Clipping the modifier with the same extraSmall shape as the Surface keeps anything drawn by
    // the caller's modifier inside the rounded corners.
    Surface(
        modifier = modifier.clip(MaterialTheme.shapes.extraSmall),
        shape = MaterialTheme.shapes.extraSmall,
        color = containerColor,
    ) {
        Row(
            modifier = Modifier
                .noRippleClickable(onClick = onClick)
                .padding(MaterialTheme.spacing.u1),
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u1),
            verticalAlignment = Alignment.Bottom,
        ) {
            // The icon has no content description because the label next to it carries the
            // meaning; it is tinted with the same colour as the text so both switch together.
            Icon(
                imageVector = ImageVector.vectorResource(id = R.drawable.ic_idfm_big),
                contentDescription = null,
                modifier = Modifier.Companion.size(MaterialTheme.spacing.u2),
                tint = color,
            )
            Text(
                text = label,
                color = color,
                style = MaterialTheme.typography.labelLarge,
            )
        }
    }
}

/**
 * Card summarising one product: a tinted icon on the left and, on the right, title, optional
 * subtitle, description and a label/price line. It is written as an expression body returning the
 * Surface call.
 */
@Composable
fun BasketProductCard(
    @DrawableRes iconRes: Int,
    title: String,
    subTitle: String,
    description: String,
    amountLabel: String,
    amountPrice: String,
    modifier: Modifier = Modifier,
) = Surface(
    modifier = modifier.clip(MaterialTheme.shapes.extraSmall),
    shape = MaterialTheme.shapes.extraSmall,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(
                MaterialTheme.spacing.u2,
            ),
        horizontalArrangement = Arrangement.Absolute.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon is tinted with the primary colour whatever colours the drawable holds, and its
        // end padding separates it from the text column.
        Image(
            modifier = Modifier
                .wrapContentSize()
                .padding(end = MaterialTheme.spacing.u2),
            imageVector = ImageVector.vectorResource(iconRes),
            contentDescription = null,
            colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.primary),
        )
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                modifier = Modifier.padding(bottom = MaterialTheme.spacing.u2),
                text = title,
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.headlineSmall,
            )
            // The subtitle line is dropped when blank, meaning empty or whitespace only; the
            // description below is always laid out, even for "" as in the T+ preview.
            if (!subTitle.isBlank()) Text(
                modifier = Modifier.padding(bottom = MaterialTheme.spacing.u1),
                text = subTitle,
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodySmall,
            )
            // Secondary lines (description and amount label) use onSurface at half alpha to set
            // them apart from the title and price.
            Text(
                modifier = Modifier.padding(bottom = MaterialTheme.spacing.u1),
                text = description,
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f),
                style = MaterialTheme.typography.bodySmall,
            )
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                Text(
                    text = amountLabel,
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f),
                    style = MaterialTheme.typography.bodySmall,
                )
                // The weighted spacer takes the width left between label and price, pushing the
                // price to the end of the row.
                Spacer(modifier = Modifier.weight(1f))
                Text(
                    text = amountPrice,
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.headlineSmall,
                )
            }
        }
    }
}

/**
 * Confirmation card that puts the caller's descriptionContent in the information slot of
 * TicketsCsCardContainer and adds a big text-only buy button, with isIdfm fixed to false.
 */
@Composable
fun BasketPurchaseConfirmationCard(
    header: String,
    buyButtonLabel: String,
    buyButtonEnabled: Boolean,
    buyButtonOnClick: () -> Unit,
    modifier: Modifier = Modifier,
    descriptionContent: @Composable () -> Unit,
) {
    val isHeaderViewVisible = false
    TicketsCsCardContainer(
        modifier = modifier,
        isIdfm = false,
        header = if (!isHeaderViewVisible) null else { {
            Text(
                modifier = modifier.fillMaxWidth(),
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f),
                text = header.uppercase(),
                style = MaterialTheme.typography.headlineSmall.copy(letterSpacing = 0.07.em),
            )
        } },
        informationContent = descriptionContent,
        button = RssButtonUiModel(
            content = RssButtonContentUiModel.TextOnly(
                text = TextContent.TextString(buyButtonLabel),
            ),
            size = RssButtonSizeUiModel.BIG,
            onClick = buyButtonOnClick,
            enabled = buyButtonEnabled,
        ),
    )
}

/**
 * Checkbox followed by the sales-terms text, where the part matching salesTermsHighlighted is
 * drawn bold and underlined and calls salesTermsOnClick when tapped.
 */
@Composable
fun BasketPurchaseConsentSalesTerms(
    salesTerms: String,
    salesTermsHighlighted: String,
    salesTermsOnClick: () -> Unit,
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colorScheme.onSurface,
    initialChecked: Boolean = false,
    onCheckedChange: (isChecked: Boolean) -> Unit,
) {
    // checked starts from initialChecked, but remember has no key, so a later change of
    // initialChecked does not reset it; the checkbox state is owned here.
    var checked by remember { mutableStateOf(initialChecked) }
    var isMultiline by remember { mutableStateOf(false) }
    // The highlighted span is located by the first occurrence of salesTermsHighlighted. In the
    // preview, "conditions générales de vente" starts at 25 and is 29 characters long, so the
    // range is 25 to 54, the end of the text. If it does not occur, indexOf returns -1 and end
    // becomes its length minus one.
    val stringRangeStart = salesTerms.indexOf(salesTermsHighlighted)
    val stringRangeEnd = stringRangeStart + salesTermsHighlighted.length

    // The handler is rebuilt only when onCheckedChange changes. It stores the new value first, so
    // the callback receives the same value the checkbox will show.
    val handleCheckedChange = remember(onCheckedChange) {
        { newValue: Boolean ->
            checked = newValue
            onCheckedChange(checked)
        }
    }

    // Aligns the row to the top once the terms wrap on several lines
    val onLineLayout = remember {
        { layoutResult: TextLayoutResult ->
            isMultiline = layoutResult.lineCount > 1
        }
    }

    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u1),
        verticalAlignment = if (isMultiline) Alignment.Top else Alignment.CenterVertically,
    ) {
        // The checkbox is pinned to the top of the row on its own, so it stays level with the
        // first line of the terms whether or not the row alignment switches.
        Checkbox(
            modifier = Modifier
                .size(MaterialTheme.sizing.u3)
                .align(Alignment.Top),
            checked = checked,
            onCheckedChange = handleCheckedChange,
        )

        // onTextLayout feeds the line count back into isMultiline, so the first layout of wrapped
        // text triggers a recomposition with top alignment.
        SpanifyLinkText(
            modifier = Modifier.fillMaxWidth(),
            text = salesTerms,
            start = stringRangeStart,
            end = stringRangeEnd,
            underline = true,
            isBold = true,
            color = color,
            onTextLayout = onLineLayout,
            onClickLink = salesTermsOnClick,
        )
    }
}

/**
 * Preview of a product card with a subtitle and a description.
 */
@Preview(showBackground = true)
@Composable
private fun BasketProductSummaryPreview() {
    RatpTheme(
        content = {
            BasketProductCard(
                modifier = Modifier,
                iconRes = R.drawable.ic_idfm_ticket_navigo_1,
                title = "Carte Navigo",
                subTitle = "Recharge proximité",
                description = "Ajout de 2 forfaits Navigo",
                amountLabel = "Montant à payer",
                amountPrice = "54,00€",
            )
        },
    )
}

/**
 * Preview nesting a product card inside the confirmation card, as a caller would pass it through
 * descriptionContent.
 */
@Preview
@Composable
private fun BasketPurchaseConfirmationSummaryPreview() {
    RatpTheme(
        content = {
            BasketPurchaseConfirmationCard(
                modifier = Modifier.fillMaxWidth(),
                header = "Mon achat",
                descriptionContent = {
                    BasketProductCard(
                        modifier = Modifier.fillMaxWidth(),
                        iconRes = R.drawable.ic_idfm_ticket_t_plus_1,
                        title = "T+ Unité",
                        subTitle = "Mon ticket à l'unité",
                        description = "",
                        amountLabel = "Montant à payer",
                        amountPrice = "2,00€",
                    )
                },
                buyButtonLabel = "Acheter de 2,00€",
                buyButtonEnabled = true,
                buyButtonOnClick = {},
            )
        },
    )
}

/**
 * Preview of both badge states, the connected one under the IDFM theme and the disconnected one
 * under the default theme.
 */
@Preview(showBackground = true)
@Composable
private fun BasketUserConnectionIndicatorPreview() {
    Column(
        modifier = Modifier.padding(MaterialTheme.spacing.u2),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u2),
        horizontalAlignment = Alignment.Start,
    ) {
        RatpTheme(
            theme = Theme.IDFM,
            content = {
                BasketUserConnectionIndicator(
                    label = "User connection",
                    isConnected = true,
                    onClick = {},
                )
            },
        )
        RatpTheme(
            content = {
                BasketUserConnectionIndicator(
                    label = "User connection",
                    isConnected = false,
                    onClick = {},
                )
            },
        )
    }
}

/**
 * Preview of the consent row, with the highlighted phrase at the end of the terms sentence.
 */
@Preview(showBackground = true)
@Composable
private fun BasketPurchaseConsentSalesTermsPreview() {
    RatpTheme(content = {
        BasketPurchaseConsentSalesTerms(
            salesTerms = "J'ai lu et j'accepte les conditions générales de vente",
            salesTermsHighlighted = "conditions générales de vente",
            salesTermsOnClick = {},
            onCheckedChange = {},
        )
    })
}
