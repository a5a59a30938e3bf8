/*
 * Draws a shimmering block at the large-button height with corners rounded by three quarters of a
 * spacing unit; its width comes from the caller's modifier, and a preview shows it inside the app
 * theme.
 */
package com.garlano.designsystem.atoms.button

import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.garlano.designsystem.atoms.shimmer.Shimmer
import com.garlano.designsystem.theme.RssNavigationTheme
import com.garlano.designsystem.theme.Spacing

@Composable
fun RssButtonLargeShimmer(modifier: Modifier = Modifier) {
    // The height is six spacing units.
    Shimmer(modifier.height(Spacing.sixUnits), Spacing.threeQuartersUnit)
}

@Preview
@Composable
fun RssButtonLargeShimmerPreview() {
    RssNavigationTheme {
        RssButtonLargeShimmer()
    }
}
