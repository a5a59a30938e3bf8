/*
 * Renders a business reviews card as a header that expands into a review list. The header reports
 * a Boolean through its callback, and that value is stored in local remembered state. When the
 * state is true, the card shows a no-reviews message or one item per review, followed by a button
 * that opens the section's redirection link. The column animates its size so expanding and
 * collapsing are smooth. A preview renders the card for each sample the provider supplies.
 */
package fr.galrotec.feature.aroundme.ui.commercial.review

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.view.button.RssButton
import fr.galrotec.designcompose.view.button.models.IconGravityUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonIconUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonSizeUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonThemeUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.feature.aroundme.R
import fr.galrotec.feature.aroundme.model.AroundMeCustomSectionUiModel
import fr.galrotec.feature.aroundme.ui.helpers.AroundMeCommercialReviewProvider
import fr.galrotec.library.core.model.TextContent

/**
 * The list of reviews card
 * @param reviewSection reviews model
 * @param onReviewsClicked action performed when the user clicks on the button showing all reviews
 * @param modifier modifier to be applied to the layout corresponding to the review list card
 */
@Composable
fun AroundMeBusinessReviewContent(
    reviewSection: AroundMeCustomSectionUiModel.ReviewSection,
    onReviewsClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Starts false, so only the header shows until the header reports true. Plain remember keeps
    // this state only while the composable stays in the composition.
    var expanded by remember { mutableStateOf(false) }
    // The 300 ms tween on animateContentSize animates the height change when the expanded rows
    // appear or disappear.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .animateContentSize(animationSpec = tween(300)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The lambda stores whatever Boolean the header passes, so the header decides when the
        // card opens or closes.
        AroundMeBusinessReviewHeaderContent(
            reviewSection.rating,
            reviewSection.numberOfReviews,
            { expanded = it }
        )
        if (expanded) {
            // With an empty list, this message shows and the forEach below draws nothing. The
            // see-all button can still appear if a link is present.
            if (reviewSection.reviews.isEmpty()) {
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = MaterialTheme.spacing.u2),
                    text = stringResource(id = R.string.around_me_no_reviews),
                    style = MaterialTheme.typography.labelMedium,
                    textAlign = TextAlign.Start,
                    color = SmartAlertColor.black60,
                )
            }
            reviewSection.reviews.forEach { reviewUiModel ->
                AroundMeBusinessReviewItemContent(reviewUiModel)
            }

            // Read here in composable scope because the onClick lambda is not composable and
            // cannot read a CompositionLocal.
            val context = LocalUriHandler.current
            // The button appears only when the link is non-null and non-empty. Inside, `it` is
            // that link string.
            reviewSection.redirectionLink?.let {
                if (it.isNotEmpty()) {
                    RssButton(
                        uiModel = RssButtonUiModel(
                            content = RssButtonContentUiModel.TextAndIcon(
                                text = TextContent.TextResource(R.string.around_me_see_all_reviews),
                                icon = RssButtonIconUiModel(
                                    resId = R.drawable.ic_open_in_new_app,
                                    gravity = IconGravityUiModel.END
                                )
                            ),
                            size = RssButtonSizeUiModel.SMALL,
                            theme = RssButtonThemeUiModel.SECONDARY,
                            onClick = {
                                onReviewsClicked.invoke()
                                context.openUri(it)
                            }
                        ),
                        modifier = Modifier.padding(vertical = MaterialTheme.spacing.u2)
                    )
                }
            }
        }
    }
}

/**
 * Rendered once per value from AroundMeCommercialReviewProvider inside RatpTheme, which supplies
 * the theme values the card uses. Because expanded starts false, the preview shows only the
 * header.
 */
@Composable
@Preview(showBackground = true)
internal fun AroundMeBusinessReviewContentPreview(
    @PreviewParameter(AroundMeCommercialReviewProvider::class) review: AroundMeCustomSectionUiModel.ReviewSection
) {
    RatpTheme {
        AroundMeBusinessReviewContent(
            reviewSection = review,
            onReviewsClicked = {}
        )
    }
}
