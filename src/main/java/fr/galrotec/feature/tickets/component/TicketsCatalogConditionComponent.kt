/*
 * Shows a modal bottom sheet that explains one catalog condition, picked from six known
 * CatalogConditionInformation values. CatalogConditionInformationBottomSheet passes the condition
 * to three places: getCatalogConditionHeader gives the title string, CatalogConditionContent picks
 * the body composable, and getCatalogConditionButtonLabel gives the footer label. Each value is
 * matched by equality against its INSTANCE, so the header, body and label lookups must all cover
 * the same set of values. The body composables take the condition and the click callback but
 * render only fixed string resources.
 */
package fr.galrotec.feature.tickets.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter

import fr.galrotec.designcompose.components.modalbottomsheet.CustomBottomSheetFooter
import fr.galrotec.designcompose.components.modalbottomsheet.CustomBottomSheetHeader
import fr.galrotec.designcompose.components.modalbottomsheet.CustomModalBottomSheet
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.component.text.BulletText

/**
 * Body for a demat Paris Visite detection: a single paragraph in the background text color.
 */
@Composable
private fun OnDematParisVisitDetectedContent(
    information: CatalogConditionInformation,
    onClick: () -> Unit
) {
    Text(
        text = stringResource(R.string.tickets_catalog_on_demat_condition_pv_detected_content_1),
        color = MaterialTheme.colorScheme.onBackground,
    )
}

/**
 * Body for a demat product that must be bought on a pass: a single paragraph.
 */
@Composable
private fun OnDematProductNotCompatibleMustBoughtOnPassContent(
    information: CatalogConditionInformation,
    onClick: () -> Unit
) {
    Text(
        text = stringResource(R.string.tickets_catalog_on_demat_condition_not_compatible_must_bought_on_pass_content_1),
        color = MaterialTheme.colorScheme.onBackground,
    )
}

/**
 * Entry point. buttonOnClick goes only to the footer button, while onDismiss goes to the sheet
 * itself and so is not called by the footer button.
 */
@Composable
fun CatalogConditionInformationBottomSheet(
    condition: CatalogConditionInformation,
    buttonOnClick: () -> Unit,
    onDismiss: () -> Unit,
) {
    // The header slot gets its own onCloseClick from CustomModalBottomSheet, which is passed
    // through unchanged as the header's third argument.
    CustomModalBottomSheet(
        onDismiss = onDismiss,
        header = { onCloseClick ->
            CustomBottomSheetHeader(
                getCatalogConditionHeader(condition),
                null,
                onCloseClick,
            )
        },
        content = {
            CatalogConditionContent(condition, buttonOnClick)
        }
    )
}

/**
 * Reduced-price body: three bullets, for children, solidarity and family fares, shown in that
 * order.
 */
@Composable
private fun OnDematProductReducedPriceContent(
    information: CatalogConditionInformation,
    onClick: () -> Unit
) {
    BulletText(text = stringResource(R.string.tickets_catalog_on_demat_condition_reduced_price_content_1_children))
    BulletText(text = stringResource(R.string.tickets_catalog_on_demat_condition_reduced_price_content_2_solidarity))
    BulletText(text = stringResource(R.string.tickets_catalog_on_demat_condition_reduced_price_content_3_family))
}

/**
 * On-pass body when a ticket other than Paris Visite is detected.
 */
@Composable
private fun OnPassOtherThanParisVisiteDetectedContent(
    information: CatalogConditionInformation,
    onClick: () -> Unit
) {
    Text(
        text = stringResource(id = R.string.tickets_catalog_on_pass_condition_other_ticket_content),
        color = MaterialTheme.colorScheme.onBackground
    )
}

/**
 * On-pass body when a Paris Visite ticket is detected.
 */
@Composable
private fun OnPassParisVisiteDetectedContent(
    information: CatalogConditionInformation,
    onClick: () -> Unit
) {
    Text(
        text = stringResource(id = R.string.tickets_catalog_on_pass_condition_pv_content),
        color = MaterialTheme.colorScheme.onBackground
    )
}

/**
 * Returns a string resource id, not text, and the header resolves it. Two demat cases share one
 * header and both on-pass cases share another, so six conditions map to four titles.
 */
@Composable
private fun getCatalogConditionHeader(information: CatalogConditionInformation): Int {
    // Any value outside the six listed ones reaches else and throws IllegalStateException through
    // error(), so it fails while composing instead of showing an empty title.
    return when (information) {
        CatalogConditionInformation.OnDematProductReducedPrice.INSTANCE -> R.string.tickets_catalog_on_demat_condition_reduced_price_header
        CatalogConditionInformation.OnDematNavigoUnavailableLearnMore.INSTANCE -> R.string.tickets_catalog_on_demat_condition_unavailable_navigo_on_demat_header
        CatalogConditionInformation.OnDematProductNotCompatibleMustBoughtOnPass.INSTANCE,
        CatalogConditionInformation.OnDematParisVisitDetected.INSTANCE -> R.string.tickets_catalog_on_demat_condition_not_compatible_must_bought_on_pass_header
        CatalogConditionInformation.OnPassOtherThanParisVisiteDetected.INSTANCE,
        CatalogConditionInformation.OnPassParisVisiteDetected.INSTANCE -> R.string.tickets_catalog_on_pass_condition_header
        else -> error("Unknown catalog condition $information")
    }
}

/**
 * Footer label id. Paris Visite, not-compatible and both on-pass cases get the buy-on-pass label.
 * Reduced price and Navigo-unavailable get the close label.
 */
@Composable
private fun getCatalogConditionButtonLabel(information: CatalogConditionInformation): Int {
    // Even under the close label, the footer still calls the buttonOnClick passed from the entry
    // point, not onDismiss. The caller must therefore handle both label kinds in that one
    // callback.
    return when (information) {
        CatalogConditionInformation.OnDematParisVisitDetected.INSTANCE,
        CatalogConditionInformation.OnDematProductNotCompatibleMustBoughtOnPass.INSTANCE,
        CatalogConditionInformation.OnPassOtherThanParisVisiteDetected.INSTANCE,
        CatalogConditionInformation.OnPassParisVisiteDetected.INSTANCE -> R.string.tickets_catalog_condition_button_buy_on_pass
        CatalogConditionInformation.OnDematProductReducedPrice.INSTANCE,
        CatalogConditionInformation.OnDematNavigoUnavailableLearnMore.INSTANCE -> R.string.common_close
        else -> error("Unknown catalog condition $information")
    }
}

/**
 * Lays out the body for the condition, then the footer below it.
 */
@Composable
private fun CatalogConditionContent(
    information: CatalogConditionInformation,
    onClick: () -> Unit,
) {
    // The outer column holds the padded body and the footer, so the footer sits outside the body
    // padding.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The body has u2 padding and u1_5 vertical gaps between its children. For example, the
        // three reduced-price bullets get two u1_5 gaps between them.
        Column(
            modifier = Modifier.padding(MaterialTheme.spacing.u2),
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u1_5),
            horizontalAlignment = Alignment.Start
        ) {
            // This when is a statement with no else, so a value outside these six renders no body.
            // The label lookup on the footer line would then throw.
            when (information) {
                CatalogConditionInformation.OnDematProductReducedPrice.INSTANCE -> OnDematProductReducedPriceContent(
                    information,
                    onClick
                )
                CatalogConditionInformation.OnDematProductNotCompatibleMustBoughtOnPass.INSTANCE -> OnDematProductNotCompatibleMustBoughtOnPassContent(
                    information,
                    onClick
                )
                CatalogConditionInformation.OnDematNavigoUnavailableLearnMore.INSTANCE -> OnDematNavigoUnavailableLearnMoreContent(
                    information,
                    onClick
                )
                CatalogConditionInformation.OnDematParisVisitDetected.INSTANCE -> OnDematParisVisitDetectedContent(
                    information,
                    onClick
                )
                CatalogConditionInformation.OnPassOtherThanParisVisiteDetected.INSTANCE -> OnPassOtherThanParisVisiteDetectedContent(
                    information,
                    onClick
                )
                CatalogConditionInformation.OnPassParisVisiteDetected.INSTANCE -> OnPassParisVisiteDetectedContent(
                    information,
                    onClick
                )
            }
        }
        // The third footer argument is passed as null.
        CustomBottomSheetFooter(getCatalogConditionButtonLabel(information), onClick, null)
    }
}

/**
 * The parameter provider class supplies the conditions, and one preview is rendered for each value
 * it yields. Both callbacks do nothing.
 */
@Preview
@Composable
private fun CatalogConditionInformationBottomSheetPreview(
    @PreviewParameter(CatalogConditionInformationPreviewParam::class) condition: CatalogConditionInformation
) {
    // Wrapped in the app theme so that MaterialTheme.spacing and the colors resolve as they do at
    // runtime.
    RatpTheme {
        CatalogConditionInformationBottomSheet(
            condition,
            { /* no-op */ },
            { /* no-op */ },
        )
    }
}

/**
 * Navigo-unavailable body: a lead paragraph, then two groups, each a bodyMedium intro followed by
 * its bullets.
 */
@Composable
private fun OnDematNavigoUnavailableLearnMoreContent(
    information: CatalogConditionInformation,
    onClick: () -> Unit
) {
    Text(
        text = stringResource(R.string.tickets_catalog_on_demat_condition_unavailable_navigo_on_demat_content_1_not_now),
        color = MaterialTheme.colorScheme.onBackground,
    )

    // The first group's intro, followed by two bullets: not available, and a subscription already
    // in progress.
    Text(
        text = stringResource(R.string.tickets_catalog_on_demat_condition_unavailable_navigo_on_demat_content_2_several_reasons),
        color = MaterialTheme.colorScheme.onBackground,
        style = MaterialTheme.typography.bodyMedium,
    )
    // BulletText sets no color here, unlike the Text calls around it.
    BulletText(
        text = stringResource(R.string.tickets_catalog_on_demat_condition_unavailable_navigo_on_demat_content_3_not_available)
    )
    BulletText(
        text = stringResource(R.string.tickets_catalog_on_demat_condition_unavailable_navigo_on_demat_content_4_subscription_already_in_progress)
    )

    // The second group's intro, followed by three bullets: wait, month and week, shown in that
    // order.
    Text(
        text = stringResource(R.string.tickets_catalog_on_demat_condition_unavailable_navigo_on_demat_content_5_to_continue),
        color = MaterialTheme.colorScheme.onBackground,
        style = MaterialTheme.typography.bodyMedium,
    )
    BulletText(
        text = stringResource(R.string.tickets_catalog_on_demat_condition_unavailable_navigo_on_demat_content_6_wait)
    )
    BulletText(
        text = stringResource(R.string.tickets_catalog_on_demat_condition_unavailable_navigo_on_demat_content_7_month)
    )
    BulletText(
        text = stringResource(R.string.tickets_catalog_on_demat_condition_unavailable_navigo_on_demat_content_8_week)
    )
}
