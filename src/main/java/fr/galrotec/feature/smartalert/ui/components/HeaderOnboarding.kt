/*
 * Draws the onboarding header: a row whose left column stacks a large title over a smaller welcome
 * title and whose right side shows a decorative vector image. The column is weighted so the texts
 * get only the width the image leaves, and the preview renders the header with its default
 * modifier.
 */
package fr.galrotec.feature.smartalert.ui.components

import androidx.compose.foundation.Image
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
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.tooling.preview.Preview
import fr.galrotec.designcompose.theme.rssTypography
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.feature.smartalert.R

/**
 * A composable displaying the header image alongside the texts.
 *
 */
@Composable
fun HeaderOnboarding(
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first, so the full width and theme-based vertical padding are
    // added after it.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = MaterialTheme.spacing.s),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) makes the row measure the unweighted image first, so long titles wrap instead
        // of pushing the image off screen.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(R.string.smartalert_onboarding_title),
                style = rssTypography.displayLarge,
            )
            Text(
                text = stringResource(R.string.smartalert_welcome_title),
                modifier = Modifier.padding(top = MaterialTheme.spacing.xs),
                style = rssTypography.headlineLarge,
            )
        }
        // A null content description makes accessibility services skip the image, treating it as
        // decoration.
        Image(
            imageVector = ImageVector.vectorResource(id = R.drawable.ic_serge_le_malin),
            contentDescription = null,
            modifier = Modifier.padding(start = MaterialTheme.spacing.s),
        )
    }
}

@Preview(showBackground = true)
@Composable
fun PreviewHeaderOnboarding() {
    HeaderOnboarding()
}
