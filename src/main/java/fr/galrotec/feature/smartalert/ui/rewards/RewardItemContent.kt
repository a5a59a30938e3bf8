/*
 * Draws one reward as a row: the reward picture with a spark badge on its right edge, then a
 * column holding the community logo with an optional date, the title and a short description. Two
 * inputs drive every visual choice. `isAvailable` turns the pictures grey and dims the text when
 * false, and `compact` picks smaller sizes and padding. The previews at the end render the two
 * sample rewards in both modes.
 */
package fr.galrotec.feature.smartalert.ui.rewards

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.feature.smartalert.R
import fr.galrotec.feature.smartalert.model.RewardUiModel

/**
 * A saturation of 0 maps every pixel to grey. One shared instance is kept so recomposition never
 * builds a new matrix or filter.
 */
private val desaturatedFilter = ColorFilter.colorMatrix(ColorMatrix().apply { setToSaturation(0f) })

/**
 * Shows the reward's text and images as given. Any row of lists and click handling belong to the
 * caller through `modifier`.
 */
@Composable
fun RewardItemContent(
    reward: RewardUiModel,
    compact: Boolean,
    modifier: Modifier = Modifier
) {
    val spacing = MaterialTheme.spacing
    // This padding applies on all four sides of the row, inside whatever the caller's modifier
    // already adds.
    val padding = if (compact) spacing.u1 else spacing.u2
    // A null filter draws images as loaded. When the reward is unavailable, both the reward
    // picture and the community logo get the grey filter.
    val colorFilter = if (reward.isAvailable) null else desaturatedFilter
    // `height(IntrinsicSize.Max)` sizes the row to its tallest child. The text column's
    // `fillMaxSize` then has a bounded height to fill, so `SpaceAround` can spread its three lines
    // over the picture's height.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Max)
            .padding(padding),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The picture is the largest child, so the Box takes the picture's size: 68x84 dp when
        // compact and 88x96 dp otherwise.
        Box(
            contentAlignment = Alignment.TopStart
        ) {
            // The placeholder drawable shows while loading and also on failure, so the slot never
            // collapses. Semantics are cleared because the picture is decorative.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current).data(reward.image).crossfade(true).build(),
                contentDescription = null,
                modifier = Modifier
                    .height(if (compact) 84.dp else 96.dp)
                    .width(if (compact) 68.dp else 88.dp)
                    .clip(RewardImageShape(if (compact) 4.dp else 6.dp))
                    .clearAndSetSemantics { },
                placeholder = painterResource(id = R.drawable.ic_placeholder),
                error = painterResource(id = R.drawable.ic_placeholder),
                contentScale = ContentScale.FillHeight,
                colorFilter = colorFilter,
            )
            // The badge is centred on the Box's right edge, then shifted right by `spacing.u1`.
            // Offset does not change layout, so the badge overlaps the following spacer instead of
            // widening the Box.
            Icon(
                painter = painterResource(id = R.drawable.ic_spark),
                contentDescription = null,
                modifier = Modifier.size(18.dp).align(Alignment.CenterEnd).offset(x = spacing.u1),
                tint = SmartAlertColor.rainPurple
            )
        }
        // Keeps a fixed gap between the picture and the text column.
        Spacer(modifier = Modifier.width(spacing.u2))
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.SpaceAround,
            horizontalAlignment = Alignment.Start
        ) {
            // `SpaceBetween` pins the logo to the left and the date text to the right edge.
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // Only the height is fixed at 24 dp; `FillHeight` lets the logo's width follow its
                // aspect ratio.
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current).data(reward.communityLogo).crossfade(true).build(),
                    modifier = Modifier
                        .height(24.dp)
                        .clearAndSetSemantics { },
                    contentDescription = null,
                    placeholder = painterResource(id = R.drawable.ic_placeholder),
                    error = painterResource(id = R.drawable.ic_placeholder),
                    contentScale = ContentScale.FillHeight,
                    colorFilter = colorFilter,
                )
                // With no `expiredAt`, nothing is drawn on the right. Otherwise the date fills a
                // format argument in one of two strings chosen by availability.
                reward.expiredAt?.let { date ->
                    Text(
                        text = if (reward.isAvailable) stringResource(R.string.smartalert_rewards_available_at_text, date) else stringResource(R.string.smartalert_rewards_expired_text, date),
                        color = SmartAlertColor.black60,
                        style = MaterialTheme.typography.labelMedium,
                    )
                }
            }
            // The title is cut to one line with an ellipsis. Its vertical padding is 3 dp when
            // compact and `spacing.u1` otherwise.
            Text(
                text = reward.title,
                modifier = Modifier.padding(
                    vertical = if (compact) 3.dp else spacing.u1
                ),
                color = if (compact) SmartAlertColor.black else {
                    if (reward.isAvailable) SmartAlertColor.urbanBlue else SmartAlertColor.black60
                },
                style = MaterialTheme.typography.headlineSmall,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            // The description is capped at two lines. Its colour is dimmed for unavailable rewards
            // in both modes.
            Text(
                text = reward.description,
                style = if (compact) MaterialTheme.typography.labelMedium else MaterialTheme.typography.bodySmall,
                color = if (reward.isAvailable) SmartAlertColor.black else SmartAlertColor.black60,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}

/** An available and an expired sample reward for the previews below. */
private val rewardsPreview = listOf(
    RewardUiModel(
        rewardId = "fb5937d3-8a8e-45da-8a5b-379d2977d41d",
        title = "One Free Croissant",
        description = "Rewarding public transport trips",
        image = android.net.Uri.EMPTY,
        communityLogo = null,
        expiredAt = "09/04/24",
    ),
    RewardUiModel(
        rewardId = "d495dfdd-073b-4361-b656-24e1712aa134",
        title = "£3 off any hot drink",
        description = "First journey with public transport",
        image = android.net.Uri.EMPTY,
        communityLogo = null,
        isAvailable = false,
        expiredAt = "02/06/24",
    ),
)

/**
 * The first sample is available and has a date, so this shows the "available at" string in compact
 * size.
 */
@Preview(showBackground = true)
@Composable
fun PreviewAvailableRewardItemContent() {
    RatpTheme {
        RewardItemContent(rewardsPreview[0], compact = true)
    }
}

/**
 * The second sample sets `isAvailable = false`, showing the grey pictures and the expired string.
 */
@Preview(showBackground = true)
@Composable
fun PreviewExpiredRewardItemContent() {
    RatpTheme {
        RewardItemContent(rewardsPreview[1], compact = true)
    }
}

/**
 * Same available sample, in the larger non-compact layout with the blue title.
 */
@Preview(showBackground = true)
@Composable
fun PreviewHomeRewardItemContent() {
    RatpTheme {
        RewardItemContent(rewardsPreview[0], compact = false)
    }
}

/**
 * Expired sample in the larger layout, where the title uses the dimmed colour.
 */
@Preview(showBackground = true)
@Composable
fun PreviewShortHomeRewardItemContent() {
    RatpTheme {
        RewardItemContent(rewardsPreview[1], compact = false)
    }
}
