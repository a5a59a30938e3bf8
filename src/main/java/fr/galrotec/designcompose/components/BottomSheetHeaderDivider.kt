/*
 * Draws a horizontal Material 3 divider whose thickness is the theme spacing step u0_5 and whose
 * colour is the fixed SmartAlertColor.urbanBlue10, the same in light and dark mode; the preview
 * shows it inside RatpTheme.
 */
package fr.galrotec.designcompose.components

import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.designcompose.theme.spacing

@Composable
fun BottomSheetHeaderDivider() {
    HorizontalDivider(
        thickness = MaterialTheme.spacing.u0_5,
        color = SmartAlertColor.urbanBlue10,
    )
}

@Preview
@Composable
private fun BottomSheetHeaderDividerPreview() {
    RatpTheme {
        BottomSheetHeaderDivider()
    }
}
