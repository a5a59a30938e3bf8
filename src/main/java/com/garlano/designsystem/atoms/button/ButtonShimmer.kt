/*
 * Draws a full-width Shimmer block whose height is Spacing.sixUnits, plus a preview of it.
 */
package com.garlano.designsystem.atoms.button

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.garlano.designsystem.atoms.shimmer.Shimmer
import com.garlano.designsystem.theme.RssNavigationTheme
import com.garlano.designsystem.theme.Spacing

@Composable
fun ButtonShimmer() {
    Shimmer(
        Modifier
            .fillMaxWidth()
            .height(Spacing.sixUnits)
    )
}

@Preview
@Composable
fun ButtonShimmerPreview() {
    // The preview wraps it in RssNavigationTheme so it renders under the app theme.
    RssNavigationTheme {
        ButtonShimmer()
    }
}
