/*
 * Draws a loading placeholder for a reward row: a fixed-size thumbnail block on the left and four
 * stacked bars on the right. Each shape is clipped to rounded corners and filled with the one
 * brush the caller passes in, so any gradient or motion in that brush shows on every shape alike.
 * All sizes except the thumbnail come from the theme spacing scale.
 */
package fr.galrotec.feature.smartalert.ui.rewards

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.designcompose.theme.spacing

@Preview(showBackground = true)
@Composable
fun PreviewShimmerRewardItem() {
    // The stops run alpha 0.6, 0.2, 0.6 of one colour, which gives a lighter band in the middle of
    // a darker gradient.
    ShimmerRewardItem(
        brush = Brush.linearGradient(
            listOf(
                SmartAlertColor.black30.copy(alpha = 0.6f),
                SmartAlertColor.black30.copy(alpha = 0.2f),
                SmartAlertColor.black30.copy(alpha = 0.6f)
            )
        )
    )
}

@Composable
fun ShimmerRewardItem(brush: Brush, modifier: Modifier = Modifier) {
    // Read once so that every gap, height and corner radius below uses the same spacing scale.
    val spacing = MaterialTheme.spacing
    Row(
        modifier = modifier.padding(spacing.u2),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Thumbnail placeholder
        Box(
            modifier = Modifier
                .size(80.dp, 93.dp)
                .clip(RoundedCornerShape(spacing.u1))
                .background(brush)
        )

        // weight(1f) gives the column all the width left after the 80 dp thumbnail and the start
        // padding, and the bars' width fractions apply to that remainder. For example, with 200 dp
        // left the 0.7 title bar is 140 dp and the 0.6 subtitle bar is 120 dp.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = spacing.u2),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Title placeholder
            Box(
                modifier = Modifier
                    .fillMaxWidth(0.7f)
                    .height(spacing.u3)
                    .clip(RoundedCornerShape(spacing.u2))
                    .background(brush)
            )

            Spacer(modifier = Modifier.height(spacing.u1))

            // Subtitle placeholder
            Box(
                modifier = Modifier
                    .fillMaxWidth(0.6f)
                    .height(spacing.u2)
                    .clip(RoundedCornerShape(spacing.u2))
                    .background(brush)
            )

            Spacer(modifier = Modifier.height(spacing.u1))

            // Full-width line placeholders
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(spacing.u2)
                    .clip(RoundedCornerShape(spacing.u2))
                    .background(brush)
            )

            Spacer(modifier = Modifier.height(spacing.u1))

            // This is the last bar. The column's total height is u3 + 3×u2 + 3×u1, from the title,
            // the subtitle, the two full-width lines and the three spacers.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(spacing.u2)
                    .clip(RoundedCornerShape(spacing.u2))
                    .background(brush)
            )
        }
    }
}
