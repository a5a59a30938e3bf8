/*
 * Shows one customer review as a padded vertical block: the rating, then the title, then the
 * message, then a divider that separates it from the next review. It holds no state and reads
 * every value from CustomerReviewUiModel.
 */
package fr.galrotec.feature.aroundme.ui.commercial.review

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.feature.aroundme.model.CustomerReviewUiModel

/**
 * The function takes no modifier parameter, so full width and the u2 padding are fixed here. The
 * title's vertical padding spaces it from both the rating and the message.
 */
@Composable
fun AroundMeBusinessReviewItemContent(review: CustomerReviewUiModel) {

    // region Layout
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(all = MaterialTheme.spacing.u2),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Rating content
        RatingContent(review.rating, Modifier)

        // Title
        Text(
            text = review.title,
            modifier = Modifier.padding(horizontal = 0.dp, vertical = MaterialTheme.spacing.u1),
            style = MaterialTheme.typography.bodyMedium
        )

        // Content
        Text(
            text = review.message,
            modifier = Modifier.padding(bottom = MaterialTheme.spacing.u2),
            style = MaterialTheme.typography.bodySmall
        )

        // The divider is inside the padded column, so it is inset by u2 on each side. It is drawn
        // under every item, including the last one.
        HorizontalDivider()
    }
    // endregion
}

// region Preview
@Composable
@Preview(showBackground = true)
fun AroundMeBusinessReviewItemContentPreview() {
    // The preview uses a comma-decimal rating string, the same style as the header previews.
    RatpTheme {
        AroundMeBusinessReviewItemContent(
            review = CustomerReviewUiModel(
                rating = "3,5",
                title = "Excellente manière d'accueillir les clients",
                message = "L'accueil du vendeur est exceptionnelle"
            )
        )
    }
}
// endregion
