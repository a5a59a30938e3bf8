/*
 * Builds Compose pieces for the invoices and receipts screen: a notice paired with a
 * call-to-action button, an expandable card, and a colour mapping for invoice statuses.
 * NlpInvoiceNotice stacks a NoticeCard above an RssButton. NlpInvoicesReceiptsExpandableCard keeps
 * its own open or closed state, rotates an arrow and shows the caller's content while open. It
 * reports each toggle through an optional callback. The colour extension supplies the description
 * colour that the card's header uses, as the preview shows.
 */
package fr.galrotec.feature.tickets.component

import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview

import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.TrafficSituationColor
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.view.button.RssButton
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.designcompose.view.container.NoticeCard
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.nlplus.model.management.NlpInvoicesReceiptsUiState.InvoicesAndReceipts.Item.Status.InvoiceStatusColor

/**
 * Shows a notice card whose body is the description text, with the button built from buttonUiModel
 * below it. Both are centred and spaced u2 apart. By default the icon is ic_perturbation_critical
 * and the container uses the theme's errorContainer colour; callers can override either.
 */
@Composable
fun NlpInvoiceNotice(
    title: String,
    description: String,
    buttonUiModel: RssButtonUiModel,
    modifier: Modifier = Modifier,
    @DrawableRes icon: Int = R.drawable.ic_perturbation_critical,
    containerColor: Color = MaterialTheme.colorScheme.errorContainer
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u2),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The description gets a u1 top padding so it sits below the notice title rather than
        // touching it.
        NoticeCard(
            title = title,
            content = {
                Text(
                    text = description,
                    modifier = Modifier.padding(top = MaterialTheme.spacing.u1),
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurface
                )
            },
            iconPainter = painterResource(id = icon),
            containerColor = containerColor
        )

        RssButton(
            uiModel = buttonUiModel,
        )
    }
}

/**
 * Draws a card with a header row made of the title, an optional description, an optional subtitle
 * and an arrow; tapping the card shows or hides content. initiallyExpanded is read only when the
 * saved state is first created, so later changes to it neither open nor close the card. After each
 * tap, onExpandedChange receives the new value.
 */
@Composable
fun NlpInvoicesReceiptsExpandableCard(
    title: String,
    description: NlpInvoicesReceiptsDescriptionUiModel?,
    subtitle: String?,
    content: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    onExpandedChange: ((expanded: Boolean) -> Unit)? = null,
    initiallyExpanded: Boolean = false
) {
    // rememberSaveable keeps the open or closed state across recomposition and saved-instance
    // restoration, such as configuration changes.
    var expanded by rememberSaveable {
        mutableStateOf(initiallyExpanded)
    }

    // The arrow animates between 0 and 180 degrees instead of jumping, so the down-arrow drawable
    // points up while the card is open.
    val arrowRotation by animateFloatAsState(
        targetValue = if (expanded) 180f else 0f,
        label = "ArrowRotation"
    )

    // The state text switches between the expanded and reduced strings and is announced for the
    // whole merged card.
    val stateDescription = if (expanded) {
        stringResource(fr.galrotec.designcompose.R.string.common_accessibility_content_expanded)
    } else {
        stringResource(fr.galrotec.designcompose.R.string.common_accessibility_content_reduced)
    }

    // mergeDescendants makes screen readers treat the card as one element that carries the state
    // description. clip comes before clickable so the touch ripple follows the small shape.
    Card(
        modifier = modifier
            .semantics(mergeDescendants = true) {
                this.stateDescription = stateDescription
            }
            .clip(MaterialTheme.shapes.small)
            .clickable(
                onClickLabel = if (expanded) {
                    stringResource(fr.galrotec.designcompose.R.string.common_accessibility_reduce_content)
                } else {
                    stringResource(fr.galrotec.designcompose.R.string.common_accessibility_expand_content)
                },
                onClick = {
                    // Toggle the card and notify the listener of the new state
                    expanded = !expanded
                    onExpandedChange?.invoke(expanded)
                }
            ),
        shape = MaterialTheme.shapes.small,
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surface,
            contentColor = MaterialTheme.colorScheme.primary
        ),
        border = BorderStroke(
            width = MaterialTheme.spacing.u0_125,
            color = MaterialTheme.colorScheme.outline
        )
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(all = MaterialTheme.spacing.u2),
                horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u1),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u1_5),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The title, and the description below it, are each limited to one line and
                    // ellipsised. The description is drawn only when non-null, in its own
                    // textColor.
                    Text(
                        text = title,
                        color = MaterialTheme.colorScheme.primary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.headlineSmall
                    )

                    description?.let { desc ->
                        Text(
                            text = desc.text,
                            color = desc.textColor,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                }
                // The weighted Spacer takes all remaining width in the Row, pushing the subtitle
                // and arrow to the end of the header.
                Spacer(Modifier.weight(1f))

                // The subtitle is omitted when null; the preview uses it for an amount.
                subtitle?.let {
                    Text(
                        text = it,
                        color = MaterialTheme.colorScheme.primary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.headlineSmall
                    )
                }

                // The arrow has no content description because the merged state description and
                // click label already convey the card's state.
                Icon(
                    painter = painterResource(fr.galrotec.designcompose.R.drawable.design_ic_nav_arrow_down),
                    contentDescription = null,
                    modifier = Modifier.rotate(arrowRotation),
                    tint = MaterialTheme.colorScheme.outline
                )
            }

            // Content appears and disappears with AnimatedVisibility's default animation. It gets
            // u2 horizontal padding only, so any vertical spacing must come from the content
            // itself.
            AnimatedVisibility(
                visible = expanded,
                modifier = Modifier.padding(horizontal = MaterialTheme.spacing.u2)
            ) {
                content()
            }
        }
    }
}

// Maps an invoice status to its display colour; a missing status uses onSurface
@Composable
fun InvoiceStatusColor?.toColor(): Color {
    return when (this) {
        null -> MaterialTheme.colorScheme.onSurface
        // The when expression has to cover null and every constant, so adding a constant to
        // InvoiceStatusColor requires a new branch here. GREEN, ORANGE and RED map to the normal,
        // medium and high traffic-situation colours.
        InvoiceStatusColor.GREEN -> TrafficSituationColor.normal
        InvoiceStatusColor.ORANGE -> TrafficSituationColor.medium
        InvoiceStatusColor.RED -> TrafficSituationColor.high
    }
}

/**
 * The preview renders the card already expanded, with a green status description and an amount
 * subtitle, so the content is visible without any interaction.
 */
@Preview(showBackground = true)
@Composable
private fun NlpInvoicesReceiptsExpandableCardPreview() {
    RatpTheme {
        NlpInvoicesReceiptsExpandableCard(
            title = "Carte 1",
            subtitle = "20,50 €",
            description = NlpInvoicesReceiptsDescriptionUiModel(
                text = "Status",
                textColor = InvoiceStatusColor.GREEN.toColor()
            ),
            content = {
                Text(
                    text = "Expandable Content",
                    color = MaterialTheme.colorScheme.onSurface
                )
            },
            initiallyExpanded = true
        )
    }
}
