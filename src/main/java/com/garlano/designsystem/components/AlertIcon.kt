/*
 * Draws a circular coloured badge with an image inside it. The model's colour resource fills a
 * circle behind a small padding ring, and RssImage draws the model's icon on top. The badge keeps
 * no state, and its overall size comes from the caller's modifier. A preview shows it in light and
 * night mode.
 */
package com.garlano.designsystem.components

import com.garlano.designsystemmodels.atoms.image.ImageUiModel
import com.garlano.designsystemmodels.atoms.color.ColorUiModel
import com.garlano.designsystem.R
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import com.garlano.designsystem.atoms.image.RssImage
import com.garlano.designsystem.theme.RssNavigationTheme
import com.garlano.designsystem.theme.Spacing
import com.garlano.designsystemmodels.components.AlertIconUiModel

@Composable
fun AlertIcon(
    modifier: Modifier = Modifier,
    uiModel: AlertIconUiModel,
) {
    // The background is applied before the padding, so the circle covers the padding ring as well
    // as the image. The caller's modifier sits outside both, so a size set there bounds the whole
    // badge.
    Column(
        modifier = modifier
            .background(
                color = colorResource(id = uiModel.backgroundColor.resId),
                shape = CircleShape
            )
            .padding(all = Spacing.halfUnit),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The image requests fiveUnits, but Compose size requests are clamped by incoming
        // constraints. When AlertDrawer also sizes the badge to fiveUnits, the image shrinks by
        // the halfUnit padding on each side.
        RssImage(
            modifier = Modifier
                .size(size = Spacing.fiveUnits),
            uiModel = uiModel.icon
        )
    }
}

@Preview(showBackground = true)
@Preview(showBackground = true, uiMode = UI_MODE_NIGHT_YES)
@Composable
fun AlertIconPreview() {
    RssNavigationTheme {
        // No size modifier is passed here, so the badge wraps the full fiveUnits image plus its
        // padding.
        AlertIcon(uiModel = AlertIconUiModel(ImageUiModel.Resource(R.drawable.ic_android_black_24dp, null), ColorUiModel.Resource(R.color.rss_navigation_token_bg_brand_primary)))
    }
}
