/*
 * Draws a centered row of circular dots, one for each of count pages. The dot whose index equals
 * selectedIndex gets colorSelected, and every other dot gets colorUnselected.
 */
package fr.galrotec.designcompose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.designcompose.theme.spacing

@Composable
fun HorizontalPagerIndicator(
    count: Int,
    selectedIndex: Int,
    modifier: Modifier = Modifier,
    size: Dp = MaterialTheme.spacing.u1,
    colorSelected: Color = SmartAlertColor.urbanBlue,
    colorUnselected: Color = SmartAlertColor.urbanBlue30,
) {
    Row(
        modifier = modifier
            .wrapContentHeight()
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top,
    ) {
        // If count is zero or negative, no dots are drawn. If selectedIndex lies outside 0 until
        // count, every dot is unselected.
        repeat(count) {
            val color = if (selectedIndex == it) colorSelected else colorUnselected
            // Padding comes before clip and background, so each dot takes up size plus u0_5 on
            // every side, and only the inner size square is clipped to a circle and filled.
            Box(
                modifier = Modifier
                    .padding(MaterialTheme.spacing.u0_5)
                    .clip(CircleShape)
                    .background(color)
                    .size(size),
            )
        }
    }
}
@Composable
@Preview(showBackground = true)
fun HorizontalPagerIndicatorPreview() {
    // With count 4 and selectedIndex 2, the third dot is drawn in colorSelected.
    HorizontalPagerIndicator(
        count = 4,
        selectedIndex = 2,
        modifier = Modifier.fillMaxWidth()
    )
}
