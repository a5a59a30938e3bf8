/*
 * Centres a brand-coloured circular progress indicator in a box sized by the caller's modifier,
 * with a preview in the app theme.
 */
package com.garlano.designsystem.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import com.garlano.designsystem.R
import com.garlano.designsystem.theme.RssNavigationTheme
import com.garlano.designsystem.theme.Spacing

@Composable
fun Loading(modifier: Modifier = Modifier) {
    // A box with no size of its own wraps its content, so by default the component is exactly as
    // big as the padded indicator.
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        // Padding wraps the size: the indicator is five units across inside two units of
        // padding per side, taking 5 + 2×2 = 9 units.
        CircularProgressIndicator(
            modifier = Modifier
                .padding(Spacing.twoUnits)
                .size(Spacing.fiveUnits),
            color = colorResource(R.color.rss_navigation_token_icon_brand),
        )
    }
}

@Preview
@Composable
fun LoadingPreview() {
    RssNavigationTheme {
        Loading()
    }
}
