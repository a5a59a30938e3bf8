/*
 * Draws a small rounded badge that shows a count text followed by an icon, on the background color
 * given by a DockingStationIconUiModel. The preview wraps the badge in RatpTheme and takes its
 * models from DockingStationUiModelProvider.
 */
package fr.galrotec.designcompose.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.spacing

@Composable
@Preview(group = "Docking Station", name = "Docking Station Details")
fun DockingStationDetailsPreview(
    @PreviewParameter(DockingStationUiModelProvider::class) uiModel: DockingStationIconUiModel,
) {
    RatpTheme { DockingStationIcon(uiModel) }
}

@Composable
fun DockingStationIcon(
    uiModel: DockingStationIconUiModel,
    modifier: Modifier = Modifier
) {
    // The background and horizontal padding come before the caller's modifier, so any padding the
    // caller adds lands inside the colored area and cannot change its shape.
    Row(
        modifier = Modifier
            .background(uiModel.color, RoundedCornerShape(2.dp))
            .padding(horizontal = MaterialTheme.spacing.u1)
            .then(modifier),
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u0_5),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The text color is always onSurface, whatever uiModel.color is.
        Text(uiModel.count, color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.headlineSmall)
        // With a null content description, accessibility services skip the icon.
        Image(painterResource(uiModel.icon), null)
    }
}
