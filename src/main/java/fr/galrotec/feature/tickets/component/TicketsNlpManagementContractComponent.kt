/*
 * Compose building blocks for a ticket product detail screen. They cover a header with a tinted
 * icon, a title, an optional type element and an optional notice card with a button, plus a
 * summary row of equal-width title/value columns. Two clickable rows pair a primary-coloured title
 * with a trailing icon, and one of them can also show a leading icon with a badge. Each composable
 * draws only from its parameters, holds no remembered state and reports taps only through the
 * lambdas it is given. The previews wrap them in RatpTheme so that the MaterialTheme spacing,
 * sizing and colour values resolve.
 */
package fr.galrotec.feature.tickets.component

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.sizing
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.view.button.RssButton
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonSizeUiModel
import fr.galrotec.library.core.model.TextContent
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.designcompose.view.container.NoticeCard
import fr.galrotec.feature.tickets.R

/**
 * Header commun Titre avec icône importante + information
 */
@Composable
fun NlpProductDetailHeader(
    title: String,
    @DrawableRes icon: Int,
    modifier: Modifier = Modifier,
    type: DetailedInformationType? = null,
    information: NlpProductDetailHeaderInformation? = null
) {
    Surface {
        // The column has vertical padding but no horizontal padding, so each child sets its own
        // side insets: the row uses u2 and the notice card uses u3.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .padding(horizontal = 0.dp, vertical = MaterialTheme.spacing.u3),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The row is fixed at 64dp tall, and the image's fillMaxHeight takes that same height,
            // so the icon is drawn in a 64 by 64 box.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(height = 64.dp)
                    .padding(horizontal = MaterialTheme.spacing.u2, vertical = 0.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The null content description marks the image as decorative, and the tint
                // recolours the whole drawable with the primary colour, whatever its own colours
                // are.
                Image(
                    painter = painterResource(id = icon),
                    contentDescription = null,
                    modifier = Modifier
                        .width(64.dp)
                        .fillMaxHeight(),
                    contentScale = ContentScale.Fit,
                    colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.primary)
                )
                // The title is capped at two lines and ends with an ellipsis when the text is
                // longer.
                Text(
                    text = title,
                    modifier = Modifier.padding(start = MaterialTheme.spacing.u2),
                    color = MaterialTheme.colorScheme.onSurface,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = MaterialTheme.typography.displayMedium
                )
                // This weighted spacer takes all the width left over, which pushes the optional
                // type element to the trailing edge; when type is null it just leaves empty space.
                Spacer(modifier = Modifier.weight(1f))
                // The block runs only when type is non-null, and the fixed u2 spacer keeps a
                // minimum gap between the title and the type element even when no width is left
                // over.
                type?.run {
                    Spacer(modifier = Modifier.width(MaterialTheme.spacing.u2))
                    DetailedInformation(type = type)
                }
            }

            // With apply, information becomes the receiver, so the unqualified description and
            // button below refer to its fields.
            information?.apply {
                // isError picks one of two looks: an error notice has no border and the
                // errorContainer colour, while a normal one gets a thin outline border and
                // onSurface at 2% alpha, a near-transparent tint.
                val errorTheme = information.isError
                val border = if (errorTheme) null else {
                    BorderStroke(
                        MaterialTheme.spacing.u0_125,
                        MaterialTheme.colorScheme.outline
                    )
                }

                val containerColor = if (errorTheme) {
                    MaterialTheme.colorScheme.errorContainer
                } else {
                    MaterialTheme.colorScheme.onSurface.copy(alpha = 0.02f)
                }

                // The two padding modifiers add up, giving a u2 gap above the card and u3 on each
                // side.
                NoticeCard(
                    title = information.title,
                    iconPainter = painterResource(id = information.icon),
                    modifier = Modifier
                        .padding(top = MaterialTheme.spacing.u2)
                        .padding(horizontal = MaterialTheme.spacing.u3),
                    content = {
                        Text(
                            text = description,
                            modifier = Modifier.padding(top = MaterialTheme.spacing.u1),
                            color = MaterialTheme.colorScheme.onSurface,
                            style = MaterialTheme.typography.bodySmall
                        )
                    },
                    border = border,
                    containerColor = containerColor
                )

                // CTA
                button?.run {
                    // The button appears only when the information carries one; the model is
                    // passed through unchanged, so its own onClick is the action, and the column
                    // centres it under the card.
                    RssButton(
                        uiModel = this,
                        modifier = Modifier.padding(top = MaterialTheme.spacing.u2),
                    )
                }
            }

        }
    }
}

@Composable
@Preview(showBackground = true)
private fun NlpProductDetailHeaderPreview() {
    // The theme wrapper is needed because the header reads spacing and colours from MaterialTheme.
    RatpTheme {
        NlpProductDetailHeader(
            title = "Truc",
            icon = R.drawable.ic_m_titres_navigo,
            information = NlpProductDetailHeaderInformation(
                title = "Infos",
                icon = R.drawable.ic_n_information,
                description = "Description description description",
                isError = false,
                button = RssButtonUiModel(
                    content = RssButtonContentUiModel.TextOnly(TextContent.TextString("bouton")),
                    size = RssButtonSizeUiModel.SMALL,
                    onClick = {},
                )
            )
        )
    }
}

/**
 * Section d'informations avec 3 colonnes [NlpChargesSummarySectionUiModel]
 */
@Composable
fun NlpChargesSummarySection(
    summary: List<NlpChargesSummarySectionUiModel>,
    count: Int = 3,
) {
    Surface {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(MaterialTheme.spacing.u2),
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u1),
            verticalAlignment = Alignment.Top
        ) {
            // take(count) keeps the first count items, and each kept item gets weight 1f, so the
            // columns share the width equally. For example, four items with the default count of 3
            // give three columns, each a third of the width after spacing. An empty list leaves a
            // padded empty row, and a negative count makes take throw IllegalArgumentException.
            summary.take(count).forEach { item ->
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u1),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The small label is drawn above its larger value, and the spacedBy u1
                    // arrangement separates the two.
                    Text(
                        text = item.title,
                        color = MaterialTheme.colorScheme.onBackground,
                        style = MaterialTheme.typography.bodySmall
                    )

                    Text(
                        text = item.value,
                        color = MaterialTheme.colorScheme.onBackground,
                        style = MaterialTheme.typography.headlineSmall
                    )
                }
            }
        }
    }
}

/**
 * Chevron custom section with optional badged icon
 */
@Composable
fun NlpManagementContractButtonWithBadgeSection(
    @DrawableRes badgeIcon: Int?,
    showBadge: Boolean,
    title: String,
    @DrawableRes icon: Int,
    action: () -> Unit,
) {
    // Because clickable comes before padding, the padded area around the content is also tappable.
    Row(
        modifier = Modifier
            .clickable(onClick = action)
            .padding(MaterialTheme.spacing.u2),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The leading icon appears only when badgeIcon is non-null. showBadge controls only the
        // dot, so the icon can show without a badge, while showBadge has no effect when there is
        // no icon.
        if (badgeIcon != null) {
            BadgedBox(
                badge = {
                    if (showBadge) {
                        // The badge has no content, so it is drawn as a small marker at least u1_5
                        // square, moved u0_75 right and u0_75 up from its default position at the
                        // icon's corner.
                        Badge(
                            modifier = Modifier
                                .defaultMinSize(
                                    minWidth = MaterialTheme.sizing.u1_5,
                                    minHeight = MaterialTheme.sizing.u1_5
                                )
                                .offset(
                                    x = MaterialTheme.spacing.u0_75,
                                    y = -MaterialTheme.spacing.u0_75
                                )
                        )
                    }
                }
            ) {
                Icon(
                    painter = painterResource(badgeIcon),
                    contentDescription = null,
                    modifier = Modifier.size(MaterialTheme.sizing.u3),
                    tint = MaterialTheme.colorScheme.primary
                )
            }
        }

        // The weight makes the title fill the remaining width, which keeps the trailing icon at
        // the end edge; the horizontal padding separates it from the icons on both sides.
        Text(
            text = title,
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = MaterialTheme.spacing.u2),
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.headlineSmall
        )

        // The trailing icon uses the outline tint so it stands out less than the primary-coloured
        // title.
        Icon(
            painter = painterResource(id = icon),
            contentDescription = null,
            modifier = Modifier.size(MaterialTheme.sizing.u3),
            tint = MaterialTheme.colorScheme.outline
        )
    }
}

/**
 * Chevron more info section
 */
@Composable
fun NlpManagementContractConsultButtonSection(
    title: String,
    @DrawableRes icon: Int,
    action: () -> Unit,
    iconColor: Color = MaterialTheme.colorScheme.outline,
    contentPadding: PaddingValues? = null
) {
    // A null contentPadding falls back to u2 on every side, while a given PaddingValues replaces
    // that default entirely rather than adding to it.
    Row(
        modifier = Modifier
            .clickable(onClick = action)
            .padding(contentPadding ?: PaddingValues(MaterialTheme.spacing.u2)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Only end padding is needed here because this row has no leading element before the
        // title.
        Text(
            text = title,
            modifier = Modifier
                .weight(1f)
                .padding(end = MaterialTheme.spacing.u2),
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.bodyMedium
        )

        // The iconColor default is read from MaterialTheme when the composable is called, so it
        // follows the current theme unless the caller overrides it.
        Icon(
            painter = painterResource(id = icon),
            contentDescription = null,
            modifier = Modifier.size(MaterialTheme.sizing.u3),
            tint = iconColor
        )
    }
}

/**
 * Four items are passed with the default count of 3, so this preview shows that the fourth item is
 * dropped.
 */
@Preview
@Composable
private fun NlpCurrentMonthChargesSummarySectionPreview() {
    RatpTheme {
        NlpChargesSummarySection(
            summary = listOf(
                NlpChargesSummarySectionUiModel(
                    title = "Article1",
                    value = "Value1"
                ),
                NlpChargesSummarySectionUiModel(
                    title = "Article2",
                    value = "Value2"
                ),
                NlpChargesSummarySectionUiModel(
                    title = "Article3",
                    value = "Value3"
                ),
                NlpChargesSummarySectionUiModel(
                    title = "Article4",
                    value = "Value4"
                ),
            )
        )
    }
}

/**
 * This preview uses the default icon colour and the u2 padding fallback because it leaves both
 * optional parameters unset.
 */
@Composable
@Preview(showBackground = true)
private fun NlpManagementContractButtonSectionPreview() {
    RatpTheme {
        NlpManagementContractConsultButtonSection(
            title = "Truc consulter",
            icon = R.drawable.ic_l_ccl,
            action = {}
        )
    }
}
