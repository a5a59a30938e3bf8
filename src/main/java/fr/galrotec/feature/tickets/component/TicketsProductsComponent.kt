/*
 * Renders the rows of a tickets catalog in Jetpack Compose: available items, unavailable items and
 * small tag chips, plus sample data and previews. TicketsCatalogItem lays out a tinted icon, a
 * text column and a trailing element. The text column puts a NEW_PRODUCT tag above the title and
 * any availability tag below the subtitle. Both tags are drawn by CatalogTag, which gets its text
 * and colors from getCatalogTagUiModel. The trailing element comes from
 * TicketsCatalogItemTypeDetailInformation. TicketsUnavailableCatalogItem splits its row by fixed
 * weights and greys out everything except its learn-more link.
 */
package fr.galrotec.feature.tickets.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.utils.noRippleClickable
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.catalog.model.TicketsCatalogUiModel
import fr.galrotec.feature.tickets.catalog.model.TicketsUnavailableCatalogUiModel

@JvmField
internal val catalogCategoryPreviews = arrayOf(
    TicketsCatalogUiModel(
        image = R.drawable.ic_tickets_catalog_menu_tickets,
        title = "Tickets",
        subTitle = "Pour des déplacements ponctuels",
        action = {}
    ),
    TicketsCatalogUiModel(
        image = R.drawable.ic_tickets_catalog_forfait,
        title = "Forfaits Navigo",
        subTitle = "Pour vos trajets quotidiens",
        action = {}
    ),
    TicketsCatalogUiModel(
        image = R.drawable.ic_tickets_catalog_paris,
        title = "Forfait Paris-Visite",
        subTitle = "Pour profiter pleinement de la capitale",
        action = {}
    ),
)

/**
 * Sample product models for previews; the prices are only display text inside the subtitles, not
 * numeric values.
 */
@JvmField
internal val catalogItemPreviews = arrayOf(
    TicketsCatalogUiModel(
        image = R.drawable.ic_tickets_airport_bus,
        title = "Paris Région <> Aéroports",
        subTitle = "À partir de 13,00€",
        action = {}
    ),
    TicketsCatalogUiModel(
        image = R.drawable.ic_tickets_navigo_jour,
        title = "Forfait Navigo Jour",
        subTitle = "À partir de 12,00€",
        action = {}
    ),
    TicketsCatalogUiModel(
        image = R.drawable.ic_tickets_catalog_paris,
        title = "Forfait Paris-Visite 1 jour",
        subTitle = "À partir de 29,90€",
        action = {}
    )
)

/**
 * Picks the trailing element of a row: only CATEGORY gets the arrow, and every other type gets a
 * bordered buy label.
 */
@Composable
internal fun TicketsCatalogItemTypeDetailInformation(catalogItemType: TicketsCatalogItemType) {
    // The else branch catches every value other than CATEGORY, so a new TicketsCatalogItemType
    // value would also show the buy label.
    if (catalogItemType == TicketsCatalogItemType.CATEGORY)
        // Decorative chevron with a null content description; its start padding keeps it clear of
        // the text column.
        Image(
            imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
            contentDescription = null,
            modifier =
            Modifier
                .padding(start = MaterialTheme.spacing.u1),
        )
    else
        Box(
            modifier = Modifier
                .clip(MaterialTheme.shapes.medium)
                .border(
                    2.dp,
                    MaterialTheme.colorScheme.primary.copy(0.2f),
                    RoundedCornerShape(50)
                )
                .padding(MaterialTheme.spacing.u1_5)
                .wrapContentSize()
        ) {
            Text(
                text = stringResource(id = R.string.tickets_tickets_catalogue_item_buy),
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.labelLarge,
            )
        }
}

@Composable
private fun getCatalogTagUiModel(type: CatalogTagType): CatalogTagUiModel {
    return when (type) {
        // NEW_PRODUCT is the only tag that uses a fixed palette color instead of a theme color.
        CatalogTagType.NEW_PRODUCT -> {
            CatalogTagUiModel(
                text = stringResource(id = R.string.tickets_catalog_tag_new),
                textColor = MaterialTheme.colorScheme.onSurface,
                containerColor = SmartAlertColor.neonYellow
            )
        }

        // The two "current" tags use primary text on primary at 20 percent alpha. The other-pass
        // tags below use the same pattern with onSurface.
        CatalogTagType.AVAILABLE_ON_CURRENT_DEMAT -> {
            CatalogTagUiModel(
                text = stringResource(id = R.string.tickets_catalog_tag_on_demat),
                textColor = MaterialTheme.colorScheme.primary,
                containerColor = MaterialTheme.colorScheme.primary.copy(0.2f)
            )
        }

        CatalogTagType.AVAILABLE_ON_CURRENT_PASS -> {
            CatalogTagUiModel(
                text = stringResource(id = R.string.tickets_catalog_tag_on_current_pass),
                textColor = MaterialTheme.colorScheme.primary,
                containerColor = MaterialTheme.colorScheme.primary.copy(0.2f)
            )
        }

        CatalogTagType.AVAILABLE_ON_ANOTHER_PASS -> {
            CatalogTagUiModel(
                text = stringResource(id = R.string.tickets_catalog_tag_on_pass_another_pass),
                textColor = MaterialTheme.colorScheme.onSurface,
                containerColor = MaterialTheme.colorScheme.onSurface.copy(0.2f)
            )
        }

        CatalogTagType.AVAILABLE_ON_A_PASS -> {
            CatalogTagUiModel(
                text = stringResource(id = R.string.tickets_catalog_tag_other_pass),
                textColor = MaterialTheme.colorScheme.onSurface,
                containerColor = MaterialTheme.colorScheme.onSurface.copy(0.2f)
            )
        }
    }
}

/**
 * Draws one tag as a rounded, filled chip around a single line of text.
 */
@Composable
fun CatalogTag(type: CatalogTagType, modifier: Modifier = Modifier) {
    val model = getCatalogTagUiModel(type)

    // The caller's modifier is applied first, so any size or placement it sets comes before the
    // clip and fill. The vertical padding is uneven: u0_75 on top and u0_5 at the bottom.
    Box(
        modifier = modifier
            .clip(MaterialTheme.shapes.medium)
            .background(color = model.containerColor)
            .padding(horizontal = MaterialTheme.spacing.u1)
            .padding(top = MaterialTheme.spacing.u0_75, bottom = MaterialTheme.spacing.u0_5)
            .wrapContentSize()
    ) {
        Text(
            text = model.text,
            color = model.textColor,
            style = MaterialTheme.typography.labelMedium
        )
    }
}

/**
 * Renders only the theme wrapper with empty content.
 */
@Preview(showBackground = true)
@Composable
fun PreviewCatalogTag() {
    RatpTheme {
    }
}

/**
 * Renders each preview parameter as a PRODUCT row with the buy label. Only the image, title and
 * subtitle are copied, so the parameter's tag type is not carried over and the constructor's
 * default applies.
 */
@Preview
@Composable
fun PreviewTicketsCatalogCatItem(
    @PreviewParameter(TicketsCatalogItemPreviewParam::class) catalog: TicketsCatalogUiModel
) {
    RatpTheme {
        TicketsCatalogItem(
            TicketsCatalogUiModel(
                image = catalog.image,
                title = catalog.title,
                subTitle = catalog.subTitle,
                action = {}
            ),
            TicketsCatalogItemType.PRODUCT
        )
    }
}

/**
 * Same copy as above, but as CATEGORY rows, so the arrow shows instead of the buy label.
 */
@Preview
@Composable
fun PreviewTicketsCatalogItem(
    @PreviewParameter(TicketsCatalogCategoriesItemPreviewParam::class) catalog: TicketsCatalogUiModel
) {
    RatpTheme {
        TicketsCatalogItem(
            TicketsCatalogUiModel(
                image = catalog.image,
                title = catalog.title,
                subTitle = catalog.subTitle,
                action = {}
            ),
            TicketsCatalogItemType.CATEGORY
        )
    }
}

/**
 * Renders only the theme wrapper with empty content.
 */
@Preview(name = "Category or product right icon", showBackground = true)
@Composable
fun PreviewTicketsCatalogItemTypeDetailInformation() {
    RatpTheme {
    }
}

/**
 * One catalog row that runs uiModel.action when tapped anywhere on it.
 */
@Composable
fun TicketsCatalogItem(
    uiModel: TicketsCatalogUiModel,
    catalogType: TicketsCatalogItemType
) {
    Surface {
        // clickable comes before padding, so the padded margin is tappable too. IntrinsicSize.Max
        // makes the row as tall as its tallest child's intrinsic height.
        Row(
            modifier =
            Modifier
                .clickable { uiModel.action() }
                .fillMaxWidth()
                .padding(MaterialTheme.spacing.u2)
                .height(IntrinsicSize.Max),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A fixed u5 square icon; the primary tint replaces the vector's own colors.
            Image(
                modifier = Modifier
                    .padding(end = MaterialTheme.spacing.u3)
                    .size(MaterialTheme.spacing.u5),
                colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.primary),
                imageVector = ImageVector.vectorResource(id = uiModel.image),
                contentDescription = null
            )

            // weight(1f) gives the text column all the width left after the icon and trailing
            // element are measured, so long titles wrap here instead of pushing the trailing
            // element off screen.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(end = MaterialTheme.spacing.u2),
                verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u1),
                horizontalAlignment = Alignment.Start
            ) {
                // The two tag conditions never overlap, so a row shows at most one tag. Any value
                // outside these five types shows no tag.
                if (uiModel.catalogTagType == CatalogTagType.NEW_PRODUCT) {
                    CatalogTag(uiModel.catalogTagType)
                }

                Text(
                    text = uiModel.title,
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.headlineSmall
                )

                Text(
                    text = uiModel.subTitle,
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.labelMedium
                )

                // These four availability types are shown below the subtitle, while NEW_PRODUCT is
                // shown above the title.
                if (uiModel.catalogTagType == CatalogTagType.AVAILABLE_ON_CURRENT_DEMAT ||
                    uiModel.catalogTagType == CatalogTagType.AVAILABLE_ON_CURRENT_PASS ||
                    uiModel.catalogTagType == CatalogTagType.AVAILABLE_ON_ANOTHER_PASS ||
                    uiModel.catalogTagType == CatalogTagType.AVAILABLE_ON_A_PASS
                )
                    CatalogTag(uiModel.catalogTagType)
            }

            // The trailing element depends on catalogType, not on the model.
            TicketsCatalogItemTypeDetailInformation(catalogType)
        }
    }
}

/**
 * A greyed-out catalog row whose only interactive part is the learn-more link.
 */
@Composable
fun TicketsUnavailableCatalogItem(
    uiModel: TicketsUnavailableCatalogUiModel,
    modifier: Modifier
) {
    // Everything except the link uses the outline color; the link alone uses primary, so it reads
    // as the actionable part.
    val colorUnavailable = MaterialTheme.colorScheme.outline
    val colorAvailable = MaterialTheme.colorScheme.primary

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
            .padding(MaterialTheme.spacing.u2)
            .height(IntrinsicSize.Max)
    ) {
        // The three weights sum to 1 and split the row's width. For example, 360 dp of width gives
        // 54, 198 and 108 dp before each child's inner padding.
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                modifier = Modifier
                    .weight(0.15f)
                    .padding(end = MaterialTheme.spacing.u1),
                colorFilter = ColorFilter.tint(colorUnavailable),
                imageVector = ImageVector.vectorResource(id = uiModel.image),
                contentDescription = null
            )

            Column(
                modifier = Modifier
                    .weight(0.55f)
                    .padding(end = MaterialTheme.spacing.u2),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The title is plain text, while subTitle and learnMore are string resource ids
                // resolved here.
                Text(
                    text = uiModel.title,
                    color = colorUnavailable,
                    style = MaterialTheme.typography.headlineSmall
                )

                Text(
                    modifier = Modifier
                        .padding(top = MaterialTheme.spacing.u1),
                    text = stringResource(id = uiModel.subTitle),
                    color = colorUnavailable,
                    style = MaterialTheme.typography.bodySmall,
                )
            }

            // Only this column reacts to taps, with no ripple, by calling learnMoreOnClick.
            Column(
                modifier = Modifier
                    .weight(0.3f)
                    .noRippleClickable(uiModel.learnMoreOnClick),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // align(End) puts the text box at the right edge, and TextAlign.End also
                // right-aligns lines when the label wraps.
                Text(
                    modifier = Modifier.align(Alignment.End),
                    text = stringResource(id = uiModel.learnMore),
                    color = colorAvailable,
                    style = MaterialTheme.typography.labelLarge,
                    textAlign = TextAlign.End
                )
            }
        }
    }
}

/**
 * Renders only the theme wrapper with empty content.
 */
@Preview(group = "Tickets - Catalog", name = "Tickets unavailable catalog")
@Composable
fun PreviewTicketsUnavailableCatalogItemRss() {
    RatpTheme {
    }
}
