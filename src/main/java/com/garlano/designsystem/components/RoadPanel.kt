/*
 * Draws a road panel's text on a 4dp rounded background, with the background and text colors each
 * optionally taken from the model.
 */
package com.garlano.designsystem.components

import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.garlano.designsystem.theme.RssNavigationTheme
import com.garlano.designsystem.theme.Spacing
import com.garlano.designsystem.theme.typography
import com.garlano.designsystemmodels.components.RoadPanelUiModel

@Composable
fun RoadPanel(
    uiModel: RoadPanelUiModel,
    modifier: Modifier = Modifier
) {
    Text(
        text = uiModel.text.text,
        modifier = modifier
            .background(
                color = uiModel.backgroundColor?.let { Color(it.value) } ?: Color.Unspecified,
                shape = RoundedCornerShape(4.dp)
            )
            .padding(horizontal = Spacing.halfUnit),
        color = uiModel.textColor?.let { Color(it.value) } ?: Color.Unspecified,
        style = typography.displayMedium,
    )
}

@Preview(showBackground = true)
@Preview(showBackground = true, uiMode = UI_MODE_NIGHT_YES)
@Composable
fun RoadPanelPreview() {
    RssNavigationTheme {
    }
}
