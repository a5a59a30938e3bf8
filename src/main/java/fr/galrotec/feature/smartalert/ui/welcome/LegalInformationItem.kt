/*
 * Draws one row of an icon beside a title and a description, reading all three from resource ids
 * held in an AdvantageInfo. The icon keeps its own width and the text column takes the rest, so
 * long text wraps beside the icon. A preview renders the row with one sample entry.
 */
package fr.galrotec.feature.smartalert.ui.welcome

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.tooling.preview.Preview
import fr.galrotec.designcompose.theme.rssTypography
import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.feature.smartalert.R
import fr.galrotec.feature.smartalert.model.AdvantageInfo

/**
 * Displays a single row of information,
 * consisting of an icon, a title and a description.
 */
@Composable
fun LegalInformationItem(advantageInfo: AdvantageInfo, modifier: Modifier = Modifier) {
    // The caller's modifier comes first, then full width and padding of u2 horizontally and u1
    // vertically.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(MaterialTheme.spacing.u2, MaterialTheme.spacing.u1),
    ) {
        // A null content description marks the icon as decorative for accessibility services, and
        // the tint recolours the vector in urban blue.
        Image(
            imageVector = ImageVector.vectorResource(id = advantageInfo.image),
            contentDescription = null,
            colorFilter = ColorFilter.tint(SmartAlertColor.urbanBlue),
        )

        // weight(1f) gives this column all the width the icon leaves, and the start padding keeps
        // the text off the icon.
        Column(
            Modifier
                .weight(1f)
                .padding(start = MaterialTheme.spacing.u1),
        ) {
            Text(
                text = stringResource(id = advantageInfo.title),
                modifier = Modifier.fillMaxWidth(),
                style = rssTypography.headlineSmall,
            )

            // The u0_75 top padding separates the description from the title above it.
            Text(
                text = stringResource(id = advantageInfo.description),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = MaterialTheme.spacing.u0_75),
                style = MaterialTheme.typography.bodyLarge,
            )
        }
    }
}

// --- PREVIEWS ---

@Preview(showBackground = true)
@Composable
fun LegalInformationItemPreview() {
    // No modifier is passed, so the default Modifier is used.
    LegalInformationItem(
        AdvantageInfo(
            title = R.string.smartalert_welcome_save_time_title,
            description = R.string.smartalert_welcome_save_time_description,
            image = R.drawable.ic_best,
        ),
    )
}
