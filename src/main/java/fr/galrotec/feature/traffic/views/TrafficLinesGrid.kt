/*
 * Lays out traffic lines as a wrapping grid of tappable icons, each drawn from one LineUiModel's
 * icon and traffic situation. A tap hands that whole model back through onItemClick, so the caller
 * decides what happens next.
 */
package fr.galrotec.feature.traffic.views

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.feature.traffic.models.LineUiModel

@Composable
fun TrafficLinesGrid(
    lineUiModels: List<LineUiModel>,
    onItemClick: (LineUiModel) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Icons wrap onto a new row when the width runs out, with the same u1 gap between icons and
    // between rows.
    FlowRow(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u1),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u1),
    ) {
        lineUiModels.forEach { lineModel ->
            TrafficLineIcon(
                iconUiModel = lineModel.iconUiModel,
                trafficSituation = lineModel.trafficSituation,
                modifier = Modifier.clickable { onItemClick(lineModel) },
            )
        }
    }
}
