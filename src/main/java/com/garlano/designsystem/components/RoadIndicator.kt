/*
 * Renders a road indicator as a centered Box that stacks optional white text and an icon stretched
 * over the Box; when the text is present it sets the Box's size and the icon fills that area.
 */
package com.garlano.designsystem.components

import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.material3.Text
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp
import com.garlano.designsystem.R
import com.garlano.designsystem.atoms.image.RssImage
import com.garlano.designsystem.theme.RssNavigationTheme
import com.garlano.designsystem.theme.typography
import com.garlano.designsystemmodels.components.RoadIndicatorUiModel

@Composable
fun RoadIndicator(
    uiModel: RoadIndicatorUiModel,
    modifier: Modifier = Modifier
) {
    Box (
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // A null text draws no Text, leaving only the icon.
        uiModel.text?.let {
            Text(
                text = it.text,
                color = colorResource(R.color.rss_navigation_primitive_white),
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
                style = typography.displayMedium,
            )
        }
        // Drawn after the text, so it sits on top. matchParentSize fills the Box without adding to
        // its size, so with no text and no size from the modifier the icon gets no area.
        RssImage(uiModel.icon, modifier = Modifier.matchParentSize())
    }
}

@Preview(showBackground = true)
@Preview(showBackground = true, uiMode = UI_MODE_NIGHT_YES)
@Composable
fun RoadIndicatorPreview() {
    RssNavigationTheme {
    }
}
