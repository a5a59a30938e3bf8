/*
 * Renders parts of the customer-service category screen in Compose: a FAQ row that opens a URL
 * supplied by TicketsCsFaqViewModel in a custom tab, and a titled, clipped list of category rows
 * separated by dividers. CsCategoriesSection builds one CsCategoriesItem per model and passes each
 * click back through itemClicked, so the caller decides what a click does. Both kinds of row share
 * a layout: a weighted text that fills the width, then a trailing arrow hidden from accessibility.
 * Two previews render these pieces under the IDFM theme.
 */
package fr.galrotec.feature.tickets.customerservice.ui.component

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.designcompose.theme.Theme
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.customerservice.model.category.CsCategoryItemUiModel
import fr.galrotec.domain.tickets.models.customerservice.CsCategoryDematTypeDomain
import fr.galrotec.feature.tickets.customerservice.viewmodel.category.TicketsCsFaqViewModel
import fr.galrotec.library.core.utils.loadCustomTab

@Composable
internal fun CsCategoriesFaq(model: TicketsCsFaqViewModel = hiltViewModel()) {
    val context = LocalContext.current

    // Keyed on model and context, so the same lambda instance survives recomposition until either
    // changes; when getFaqUrl returns null, the tap does nothing.
    val openFaq = remember<() -> Unit>(model, context) {
        { model.getFaqUrl()?.let(context::loadCustomTab); }
    }

    // clickable comes before padding, so the touch area and ripple include the u2 padding.
    Row(
        modifier = Modifier
            .clickable(onClick = openFaq)
            .padding(MaterialTheme.spacing.u2),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // Decorative icon: a null description plus hideFromAccessibility leaves the title text as
        // the only thing screen readers announce.
        Image(
            contentDescription = null,
            imageVector = ImageVector.vectorResource(R.drawable.ic_chat),
            modifier = Modifier
                .wrapContentWidth()
                .clip(MaterialTheme.shapes.extraSmall)
                .semantics { hideFromAccessibility() },
            colorFilter = ColorFilter.tint(SmartAlertColor.black),
        )

        // weight(1f) gives the title all leftover width, which pushes the arrow to the row's end
        // edge.
        Text(
            modifier = Modifier
                .padding(vertical = MaterialTheme.spacing.u2)
                .padding(start = MaterialTheme.spacing.u2)
                .weight(1f),
            text = stringResource(id = R.string.tickets_faq_title),
            style = MaterialTheme.typography.headlineSmall
        )

        Image(
            contentDescription = null,
            imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
            modifier = Modifier
                .wrapContentWidth()
                .clip(MaterialTheme.shapes.extraSmall)
                .semantics { hideFromAccessibility() },
        )
    }
}

@Composable
fun CsCategoriesSection(
    items: List<CsCategoryItemUiModel>,
    itemClicked: (CsCategoryItemUiModel) -> Unit,
    @StringRes title: Int? = null,
) {
    // Index of the final row, used to skip its divider; for an empty list it is -1 and the loop
    // below never runs.
    val lastItem = items.size - 1
    Column(
        modifier = Modifier
            .wrapContentSize()
            .padding(top = MaterialTheme.spacing.u2),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The header text is drawn only when a string resource is passed.
        title?.let {
            Text(
                modifier = Modifier.padding(bottom = MaterialTheme.spacing.u1),
                text =  stringResource(it),
                style = MaterialTheme.typography.bodyMedium
            )
        }
        // Clipping the Surface rounds the corners of the whole group with extraSmall, not of each
        // row.
        Surface(
            modifier = Modifier
                .clip(MaterialTheme.shapes.extraSmall)
        ) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Each row sits in a group keyed by categoryType, so its composition state follows
                // the category if the list order changes.
                items.forEachIndexed { index, item ->
                    key(item.categoryType) {
                        CsCategoriesItem(item = item, itemClicked = itemClicked)
                        // Dividers go only between rows: with four items lastItem is 3, so
                        // dividers follow indices 0, 1 and 2 and none follows the last row.
                        if(index < lastItem) {
                            HorizontalDivider()
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun CsCategoriesItem(
    item: CsCategoryItemUiModel,
    itemClicked: (CsCategoryItemUiModel) -> Unit,
) {
    // Remembered per item and callback, so the row's click lambda stays the same across
    // recompositions; it hands the whole model back, so the caller can read categoryType and the
    // need flags.
    val onClick = remember(itemClicked, item) {
        { itemClicked(item) }
    }

    Row(
        modifier = Modifier
            .clickable(onClick = onClick)
            .padding(MaterialTheme.spacing.u2),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The title comes from the model's string resource, and the weight keeps the arrow at the
        // end as in the FAQ row.
        Text(
            modifier = Modifier
                .weight(1f),
            text = stringResource(id = item.titleResId),
            style = MaterialTheme.typography.bodySmall
        )

        Image(
            contentDescription = null,
            imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
            modifier = Modifier
                .wrapContentWidth()
                .clip(MaterialTheme.shapes.extraSmall)
                .semantics { hideFromAccessibility() },
        )
    }
}

/**
 * Calls CsCategoriesFaq with its default hiltViewModel argument under the IDFM theme.
 */
@Preview(showBackground = true)
@Composable
private fun PreviewCsCategoriesFaq() = RatpTheme(Theme.IDFM) {
    CsCategoriesFaq()
}

/**
 * Four identical sample items show the dividers between rows and the optional header in use.
 */
@Preview(showBackground = true)
@Composable
private fun PreviewCsCategoriesSection() = RatpTheme(Theme.IDFM) {
    CsCategoriesSection(
        itemClicked = {},
        items = listOf(
            CsCategoryItemUiModel(titleResId = R.string.tickets_item_category_advance, categoryType = CsCategoryDematTypeDomain.OTHER_REQUEST, needSdkToBeInstalled = false, needDumpSupportData = false, needAssociatedAccount = false),
            CsCategoryItemUiModel(titleResId = R.string.tickets_item_category_advance, categoryType = CsCategoryDematTypeDomain.OTHER_REQUEST, needSdkToBeInstalled = false, needDumpSupportData = false, needAssociatedAccount = false),
            CsCategoryItemUiModel(titleResId = R.string.tickets_item_category_advance, categoryType = CsCategoryDematTypeDomain.OTHER_REQUEST, needSdkToBeInstalled = false, needDumpSupportData = false, needAssociatedAccount = false),
            CsCategoryItemUiModel(titleResId = R.string.tickets_item_category_advance, categoryType = CsCategoryDematTypeDomain.OTHER_REQUEST, needSdkToBeInstalled = false, needDumpSupportData = false, needAssociatedAccount = false),
        ),
        title = R.string.tickets_item_confirm_header
    )
}
