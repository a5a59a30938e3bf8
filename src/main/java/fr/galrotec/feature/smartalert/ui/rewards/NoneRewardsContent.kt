/*
 * Shows an empty-rewards message: a centered illustration above centered text in a full-width
 * column with vertical padding. A preview composable renders it for the design tools.
 */
package fr.galrotec.feature.smartalert.ui.rewards

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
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
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.designcompose.theme.rssTypography
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.feature.smartalert.R

/**
 * Takes no parameters and holds no state, so it always shows the same content.
 */
@Composable
fun NoneRewardsContent() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = MaterialTheme.spacing.u2)
            // Read the image and text as one accessibility node
            .semantics(mergeDescendants = true) {},
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A null contentDescription makes screen readers skip the image, so the merged node
        // announces only the message.
        Image(
            imageVector = ImageVector.vectorResource(id = R.drawable.ic_no_rewards),
            contentDescription = null
        )

        // Filling the width lets the centered text wrap evenly across the column, and the top
        // padding spaces it from the image.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = MaterialTheme.spacing.u2),
            text = stringResource(id = R.string.smartalert_rewards_not_item_text),
            textAlign = TextAlign.Center,
            color = SmartAlertColor.black,
            style = rssTypography.bodySmall,
        )
    }
}

/**
 * showBackground draws a plain surface behind the preview content.
 */
@Preview(showBackground = true)
@Composable
fun PreviewNoneRewardsContent() {
    NoneRewardsContent()
}
