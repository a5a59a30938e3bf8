/*
 * Renders a compact alert as one row filling the available width: an icon three spacing units
 * square, followed by the model's title, centred vertically and packed at the start. The title
 * colour comes from a fixed color resource and the style from the theme's headlineSmall, so only
 * the icon and the title text change with the model. The preview wraps it in RssNavigationTheme
 * and shows it in both light and night modes.
 */
package com.garlano.designsystem.components

import com.garlano.designsystemmodels.atoms.image.ImageUiModel
import com.garlano.designsystemmodels.atoms.color.ColorUiModel
import com.garlano.designsystemmodels.atoms.text.TextUiModel
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview

import com.garlano.designsystem.R
import com.garlano.designsystem.theme.RssNavigationTheme
import com.garlano.designsystem.theme.Spacing
import com.garlano.designsystemmodels.components.AlertIconUiModel
import com.garlano.designsystemmodels.components.AlertMinimizedUiModel

@Composable
fun AlertMinimized(
    model: AlertMinimizedUiModel,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon gets its own fresh Modifier rather than the caller's modifier, so anything the
        // caller passes in styles the row, not the icon.
        AlertIcon(
            modifier = Modifier
                .size(Spacing.threeUnits),
            uiModel = model.icon
        )
        // The one-unit start padding is the only gap between icon and title, because the row's
        // Start arrangement adds no spacing of its own.
        Text(
            text = model.title.text,
            modifier = Modifier.padding(start = Spacing.oneUnit),
            color = colorResource(R.color.rss_navigation_token_text_primary),
            style = MaterialTheme.typography.headlineSmall,
        )
    }
}

@Preview(showBackground = true)
@Preview(showBackground = true, uiMode = UI_MODE_NIGHT_YES)
@Composable
fun AlertMinimizedPreview() {
    RssNavigationTheme {
        // Both preview variants share this sample model: a drawable icon paired with a brand color
        // resource, and a fixed title.
        AlertMinimized(
            model = AlertMinimizedUiModel(
                AlertIconUiModel(ImageUiModel.Resource(R.drawable.ic_android_black_24dp, null), ColorUiModel.Resource(R.color.rss_navigation_token_bg_brand_primary)),
                TextUiModel("Title"),
            )
        )
    }
}
