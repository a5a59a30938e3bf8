/*
 * Renders one titled section of traffic lines: a heading row of the section's business mode icons
 * and its localized title, then a grid of the section's lines below it. Clicks from the grid are
 * passed straight through to onItemClick, and the section keeps no state of its own.
 */
package fr.galrotec.feature.traffic.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import fr.galrotec.designcompose.components.BusinessModeIcon
import fr.galrotec.designcompose.theme.rssTypography
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.feature.traffic.models.LineUiModel
import fr.galrotec.feature.traffic.models.TrafficLinesSectionUiModel

@Composable
fun TrafficLinesSection(
    sectionUiModels: TrafficLinesSectionUiModel,
    onItemClick: (LineUiModel) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
    ) {
        // Title
        Row(
            modifier =
            Modifier.semantics(mergeDescendants = true) {
                // Merging descendants and marking the row as a heading lets accessibility services
                // read the mode icons and the title as one heading node.
                heading()
            },
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u0_5),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Icons are drawn in businessModes order before the title, and none are drawn when the
            // list is empty.
            sectionUiModels.businessModes.forEach { businessMode ->
                BusinessModeIcon(businessMode = businessMode)
            }
            // sectionTitle is a string resource id resolved for the current locale. The start
            // padding adds to the row's u0_5 spacing, so the gap after the last icon is u1, and
            // the title is inset by u0_5 when there are no icons.
            Text(
                text = stringResource(sectionUiModels.sectionTitle),
                modifier = Modifier.padding(start = MaterialTheme.spacing.u0_5),
                style = rssTypography.headlineSmall,
                color = MaterialTheme.colorScheme.onSecondary,
            )
        }

        // Grid of items
        TrafficLinesGrid(
            lineUiModels = sectionUiModels.lineUiModels,
            onItemClick = onItemClick,
            modifier = Modifier.padding(top = MaterialTheme.spacing.u2),
        )
    }
}
