/*
 * Compose building blocks for a ticket product detail screen: a header with a tinted icon and
 * title, labelled sections whose content is plain text, text with a linked span, or a tappable
 * row, a zone section ending in a price-details button, and a quantity selector. Most sections put
 * a ProductSectionHeader above their content and end with a HorizontalDivider, so stacked sections
 * are split by lines. The quantity selector runs from QuantityLayout through SelectableProductRow,
 * which draws one SelectableProductQty per list entry and highlights each entry whose type equals
 * selectedQuantity. Taps call each entry's own action, so the highlight moves only when the caller
 * passes a new selectedQuantity.
 */
package fr.galrotec.feature.tickets.component

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import fr.galrotec.designcompose.components.SpanifyLinkText
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.utils.getTextContent
import fr.galrotec.designcompose.view.button.RssButton
import fr.galrotec.designcompose.view.button.models.RssButtonThemeUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.catalog.model.ProductDetailQuantitiesUiModel
import fr.galrotec.feature.tickets.catalog.model.QtyType
import fr.galrotec.library.core.model.TextContent

/**
 * Fixed 130dp surface band with the icon on the left and the title beside it, followed by a
 * divider.
 */
@Composable
fun ProductDetailHeader(
    title: String,
    @DrawableRes iconRes: Int,
    modifier: Modifier = Modifier
) {
    // The caller's modifier sizes only the outer column. The inner row always starts from a fresh
    // Modifier, so a height or padding passed in does not change the 130dp band.
    Column(modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(130.dp)
                .background(MaterialTheme.colorScheme.surface)
                .padding(MaterialTheme.spacing.u3),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon is 64dp wide and as tall as the band minus its padding. It is scaled to
            // fit, and the tint replaces the drawable's own colours with primary. With a null
            // contentDescription, accessibility services skip it.
            Image(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier
                    .width(64.dp)
                    .fillMaxHeight(),
                contentScale = ContentScale.Fit,
                colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.primary)
            )
            // The title takes up to two lines and is ellipsized after that.
            Text(
                modifier = Modifier.padding(start = MaterialTheme.spacing.u2),
                text = title,
                color = MaterialTheme.colorScheme.onSurface,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.displayMedium
            )
        }
        HorizontalDivider()
    }
}

/**
 * Section with a header over body text on the surface colour. The body has no line limit, so it
 * grows to fit the whole text.
 */
@Composable
fun ProductDetailSectionText(header: String, text: String) {
    Column(Modifier.fillMaxWidth()) {
        ProductSectionHeader(header)
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.surface)
                .padding(MaterialTheme.spacing.u2),
            text = text,
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyLarge
        )
        HorizontalDivider()
    }
}

@Composable
fun ProductDetailSectionTextSpanned(header: String, text: String, highlight: String, onClick: () -> Unit) {
    // Only the first occurrence of highlight is passed as the span. For text "See terms" and
    // highlight "terms", start is 4 and end is 9. If highlight does not occur, indexOf gives -1,
    // so start becomes -1 and end becomes highlight.length - 1.
    val spanStart = text.indexOf(highlight)
    val spanEnd = spanStart + highlight.length
    Column(Modifier.fillMaxWidth()) {
        ProductSectionHeader(header)
        // The span is styled underlined and bold, and a click on it is forwarded to onClick.
        SpanifyLinkText(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.surface)
                .padding(MaterialTheme.spacing.u2),
            text = text,
            start = spanStart,
            end = spanEnd,
            textStyle = MaterialTheme.typography.bodyLarge,
            underline = true,
            isBold = true,
        ) {
            onClick()
        }
        HorizontalDivider()
    }
}

/**
 * Section with a header over a tappable row that shows description and a trailing arrow. The whole
 * column is painted with the surface colour.
 */
@Composable
fun ProductDetailSelectionSection(
    header: String,
    description: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.surface)
    ) {
        ProductSectionHeader(header)
        ProductDetailSelectionSectionButton(
            text = description,
            onClick = onClick
        )
        HorizontalDivider()
    }
}

/**
 * The zone row has two modes. With onClick, zones and subText form a tappable row with an arrow.
 * Without it, they appear as a static row. Both modes then add a divider and the price-details
 * button.
 */
@Composable
fun ProductDetailZoneSection(
    header: String,
    zones: TextContent,
    subText: String?,
    onDetailsLinkPriceButtonUiModel: RssButtonUiModel,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.surface)
    ) {
        ProductSectionHeader(header)
        if (onClick != null) {
            ProductDetailSelectionSectionButton(
                text = zones.getTextContent(),
                secondaryText = subText,
                onClick = onClick
            )
        } else {

            // Static mode keeps the same single-line layout as the tappable row, but without the
            // click handling or the arrow.
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // weight(1f) gives the zones text all the width left over, so subText keeps its
                // natural width at the end. Each text is one line and ellipsized.
                Text(
                    text = zones.getTextContent(),
                    modifier = Modifier
                        .weight(1f)
                        .padding(MaterialTheme.spacing.u2),
                    color = MaterialTheme.colorScheme.onSurface,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.typography.bodyLarge,
                )
                if (subText != null) {
                    Text(
                        text = subText,
                        modifier = Modifier.padding(MaterialTheme.spacing.u2),
                        color = MaterialTheme.colorScheme.onSurface,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        style = MaterialTheme.typography.bodyLarge,
                    )
                }
            }
        }
        HorizontalDivider()
        // copy keeps the model's other fields but always forces the TERTIARY theme, whatever theme
        // the caller set. The 2% onSurface tint matches the band behind section headers.
        RssButton(
            onDetailsLinkPriceButtonUiModel.copy(theme = RssButtonThemeUiModel.TERTIARY),
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.onSurface.copy(alpha = 0.02f))
                .padding(vertical = MaterialTheme.spacing.u1, horizontal = MaterialTheme.spacing.u2)
                .align(Alignment.CenterHorizontally)
        )
    }
}

/**
 * Full-width clickable row shared by the selection and zone sections. The main text uses the
 * primary colour and headlineSmall, and the row ends with a right arrow icon.
 */
@Composable
private fun ProductDetailSelectionSectionButton(
    text: String,
    secondaryText: String? = null,
    onClick: () -> Unit
) {
    // remember keeps one interaction source across recompositions, so press state is not lost when
    // the row redraws.
    val interactionSource = remember { MutableInteractionSource() }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = interactionSource,
                onClick = { onClick() }
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The weighted main text pushes the secondary text and the arrow to the trailing edge, and
        // it is ellipsized first when space runs out.
        Text(
            text = text,
            modifier = Modifier
                .weight(1f)
                .padding(MaterialTheme.spacing.u2),
            color = MaterialTheme.colorScheme.primary,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.typography.headlineSmall,
        )

        // The secondary text has no padding of its own. The arrow's horizontal padding is what
        // separates it from the arrow.
        if (secondaryText !=null) {
            Text(
                text = secondaryText,
                color = MaterialTheme.colorScheme.primary,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.headlineSmall,
            )
        }

        Icon(
            modifier = Modifier.padding(horizontal = MaterialTheme.spacing.u2), imageVector = ImageVector.vectorResource(
                R.drawable.design_ic_arrow_right
            ), contentDescription = null)
    }
}

/**
 * Grey label band: text at 70% onSurface on a 2% onSurface tint, with a divider under it.
 */
@Composable
fun ProductSectionHeader(label: String) {
    Column {
        Text(
            text = label,
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.onSurface.copy(alpha = 0.02f))
                .padding(MaterialTheme.spacing.u2),
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
            style = MaterialTheme.typography.bodyMedium
        )
        HorizontalDivider()
    }
}

/**
 * Takes no click handler, because each quantity model carries its own action, which
 * SelectableProductRow wires to its cell.
 */
@Composable
fun QuantityLayout(
    header: String,
    quantities: List<ProductDetailQuantitiesUiModel>,
    selectedQuantity: QtyType,
) {
    Column(Modifier.background(MaterialTheme.colorScheme.surface)) {
        ProductSectionHeader(label = header)
        SelectableProductRow(
            quantities = quantities,
            selectedQuantity = selectedQuantity
        )
        HorizontalDivider()
    }
}

@Preview(showBackground = true)
@Composable fun QuantityLayoutPreview() {
    RatpTheme {
    }
}

@Composable
fun SelectableProductQty(
    modifier: Modifier,
    qtyType: QtyType,
    isSelected: Boolean,
    firstRowText: String,
    secondRowText: String?,
    onClick: () -> Unit
) {
    // A selected cell is painted primary by SelectableProductRow, so its text switches to
    // onPrimary to stay readable.
    val foregroundColor = if (isSelected) {
        MaterialTheme.colorScheme.onPrimary
    } else {
        MaterialTheme.colorScheme.onSurface
    }

    ConstraintLayout(
        modifier = modifier.clickable { onClick() }
    ) {
        // The first text's bottom is linked to the second text's top, and the second text's top to
        // the first text's bottom. This chains the two vertically inside the cell.
        val (firstRowTextRef, secondRowTextRef) = createRefs()
        Text(
            text = firstRowText,
            modifier = Modifier
                .constrainAs(firstRowTextRef) {
                    bottom.linkTo(secondRowTextRef.top)
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    // preferredWrapContent lets the text take its own width but not more than the
                    // space between the parent's start and end, so long text wraps and stays
                    // centred.
                    width = Dimension.preferredWrapContent
                },
            color = foregroundColor,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Visible,
            style = MaterialTheme.typography.bodyMedium
        )
        // A null second row still gets an empty Text, so secondRowTextRef always exists for the
        // first text's bottom link and its top padding still applies.
        Text(
            text = secondRowText ?: "",
            modifier = Modifier
                .padding(top = MaterialTheme.spacing.u0_75)
                .constrainAs(secondRowTextRef) {
                    top.linkTo(firstRowTextRef.bottom)
                    // The bottom link to the parent is added only when there is no second row.
                    // When there is one, the second text hangs below the first with no bottom
                    // constraint.
                    if (secondRowText == null) {
                        bottom.linkTo(parent.bottom)
                    }
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    width = Dimension.preferredWrapContent
                },
            color = foregroundColor,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Visible,
            style = MaterialTheme.typography.labelMedium
        )
    }
}

/**
 * Lays the quantity cells side by side, and each cell's tap goes to its own action.
 */
@Composable
fun SelectableProductRow(
    quantities: List<ProductDetailQuantitiesUiModel>,
    selectedQuantity: QtyType
) {
    Surface {
        // height(IntrinsicSize.Max) sizes the row to its tallest cell, so each cell's
        // fillMaxHeight gives all cells equal height, even when only some have a second row.
        Row(
            Modifier
                .fillMaxWidth()
                .padding(MaterialTheme.spacing.u2)
                .height(IntrinsicSize.Max),
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u1)
        ) {
            // Highlighting is by type equality. Entries sharing the selected type are all
            // highlighted, and none are highlighted if no type matches.
            quantities.forEach {
                val backgroundColor =
                    if (it.type == selectedQuantity) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.surface
                // The border is drawn over the background, and the padding comes after the border,
                // so the text sits inside the outline.
                SelectableProductQty(
                    modifier = Modifier
                        .background(backgroundColor, MaterialTheme.shapes.extraSmall)
                        .fillMaxHeight()
                        .fillMaxWidth((1f / 4) * quantities.size)
                        .border(MaterialTheme.spacing.u0_125, MaterialTheme.colorScheme.primary, MaterialTheme.shapes.extraSmall)
                        .padding(MaterialTheme.spacing.u0_75)
                        .weight(0.25f, fill = false),
                    qtyType = it.type,
                    isSelected = it.type == selectedQuantity,
                    firstRowText = it.firstRow,
                    secondRowText = it.secondRow,
                    onClick = it.action
                )
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun QuantityLayoutWith2ChoicesPreview() {
    RatpTheme {
    }
}

@Preview
@Composable
private fun ProductDetailPreview() {
    RatpTheme {
    }
}
