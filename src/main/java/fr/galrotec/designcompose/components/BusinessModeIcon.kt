/*
 * Draws the icon resource carried by a BusinessMode at the theme's u3 size, without an
 * accessibility label. A preview renders it once for each mode that BusinessModeProvider supplies.
 */
package fr.galrotec.designcompose.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.tooling.preview.BusinessModeProvider
import fr.galrotec.library.core.domain.models.BusinessMode

@Composable
fun BusinessModeIcon(
    businessMode: BusinessMode,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first in the chain, so any size it already sets constrains the
    // u3 size applied after it; null contentDescription marks the image as decorative for
    // accessibility services.
    Image(
        modifier = modifier.size(MaterialTheme.spacing.u3),
        painter = painterResource(id = businessMode.icon),
        contentDescription = null
    )
}

@Preview(
    showBackground = true,
    group = "Business Mode",
    name = "Icon"
)
@Composable
fun BusinessModeIconPreview(
    @PreviewParameter(BusinessModeProvider::class)
    businessMode: BusinessMode
) {
    RatpTheme {
        BusinessModeIcon(businessMode = businessMode)
    }
}
