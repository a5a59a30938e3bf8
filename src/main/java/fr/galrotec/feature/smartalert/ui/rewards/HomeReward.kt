/*
 * Renders one reward as a clickable card, 100 dp high and full width, with a notched outline. The
 * card body shows the reward through RewardItemContent in compact form, and a tap anywhere on the
 * card calls onPrimaryAction. A separate IconButton in the top-end corner sends taps in that
 * corner to onSecondaryAction instead. Both callbacks default to no-ops, so a caller that passes
 * only the reward gets a card that ignores taps. The preview builds a sample RewardUiModel with no
 * expiry.
 */
package fr.galrotec.feature.smartalert.ui.rewards

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.feature.smartalert.model.RewardUiModel

@Composable
fun HomeReward(
    reward: RewardUiModel,
    modifier: Modifier = Modifier,
    onPrimaryAction: () -> Unit = {},
    onSecondaryAction: () -> Unit = {},
) {
    // One shape instance is reused for both shadow and clip, so the shadow's outline matches the
    // notched edge.
    val rewardCutoutShape = NotchedRoundShape(cornerRadius = MaterialTheme.spacing.u0_5)
    // Modifier order matters here. The shadow comes before the clip, so it is drawn outside the
    // clipped area. The background comes after the clip, so the white fill stays inside the shape.
    // The caller's modifier is applied first, before the fixed height and width.
    Surface(
        modifier = modifier
            .height(100.dp)
            .fillMaxWidth()
            .shadow(
                elevation = MaterialTheme.spacing.u0_5,
                shape = rewardCutoutShape,
            )
            .clip(rewardCutoutShape)
            .background(SmartAlertColor.white),
        onClick = onPrimaryAction,
        content = {
            Box(modifier = Modifier.fillMaxSize()) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // This leading spacer of u1 is the only horizontal inset, since the Row adds
                    // no padding of its own.
                    Spacer(Modifier.width(MaterialTheme.spacing.u1))
                    RewardItemContent(
                        reward = reward,
                        compact = true,
                    )
                }
                // The button has empty content, so it draws nothing visible. Because it is the
                // later Box child, it sits above the card body in the top-end corner and catches
                // taps there.
                IconButton(
                    modifier = Modifier.align(Alignment.TopEnd),
                    onClick = onSecondaryAction,
                    content = {},
                )
            }
        },
    )
}

@Composable
@Preview(showBackground = true)
private fun HomeRewardPreview() {
    // The sample data sets expiredAt to null, which is the case of a reward with no expiry date.
    val reward = RewardUiModel(
        rewardId = "d495dfdd-073b-4361-b656-24e1712aa134",
        title = "£3 off any hot drink",
        description = "First journey with Public transport",
        image = Uri.parse("https://assets.example/campaign/image/croissant-nudge.png"),
        communityLogo = Uri.parse("https://assets.example/campaign/logo.png"),
        expiredAt = null,
    )

    RatpTheme {
        // Only the reward is passed, so both click callbacks keep their no-op defaults.
        HomeReward(
            reward = reward,
        )
    }
}
