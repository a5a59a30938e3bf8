/*
 * Shows a heading as one Text, taking the string from the model's title and drawing it in the
 * primary text color from a color resource with the theme's bodyLarge style; the preview only sets
 * up the theme.
 */
package com.garlano.designsystem.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import com.garlano.designsystem.R
import com.garlano.designsystem.theme.RssNavigationTheme
import com.garlano.designsystemmodels.components.HeadingUiModel

@Composable
fun Heading(
    uiModel: HeadingUiModel,
    modifier: Modifier = Modifier
) {
    Text(
        text = uiModel.title.text,
        modifier = modifier,
        color = colorResource(R.color.rss_navigation_token_text_primary),
        style = MaterialTheme.typography.bodyLarge
    )
}

@Preview
@Composable
fun HeadingPreview() {
    RssNavigationTheme {
    }
}
