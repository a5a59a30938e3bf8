/*
 * Supplies the content a snackbar host draws for each SnackbarData: a full-width dark rounded row
 * with a white icon beside white small body text. Only visuals of type SnackbarVisualsWithIcon are
 * drawn, because the icon resource comes from that subtype; any other visuals produce no content
 * at all.
 */
package fr.galrotec.feature.traffic.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import fr.galrotec.designcompose.components.SnackbarVisualsWithIcon
import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.designcompose.theme.rssTypography
import fr.galrotec.designcompose.theme.spacing

/**
 * The smart cast from the `is` check is what makes visuals.icon reachable in the branch below;
 * there is no else branch, so plain snackbars stay empty.
 */
val snackBarLambda: @Composable (SnackbarData) -> Unit = { snackData ->
    val visuals = snackData.visuals
    if (visuals is SnackbarVisualsWithIcon) {
        // Modifier order matters: the first u2 padding is an outer margin left outside the black70
        // background, and the second u2 padding insets the icon and text inside it, so swapping
        // them would change where the background ends.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(MaterialTheme.spacing.u2)
                .background(
                    color = SmartAlertColor.black70,
                    shape = MaterialTheme.shapes.small,
                )
                .padding(MaterialTheme.spacing.u2)
                // Icon and message are read as a single accessibility node
                .semantics(mergeDescendants = true) {},
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u1_5),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // No content description is given because the merged semantics node is announced
            // through the message text beside it.
            Icon(
                painter = painterResource(visuals.icon),
                contentDescription = null,
                modifier = Modifier.size(MaterialTheme.spacing.u3),
                tint = SmartAlertColor.white,
            )
            // The message is the only text shown; any action label or dismiss action on the
            // visuals is not drawn here.
            Text(
                text = visuals.message,
                color = SmartAlertColor.white,
                style = rssTypography.bodySmall,
            )
        }
    }
}
