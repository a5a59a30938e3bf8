/*
 * Holds the audience measure screen's composable lambdas as values of a single object, so each
 * lambda is created once when the object is first used. The screen code and previews can then pass
 * them around. The snackbar lambda renders whatever SnackbarData its host gives it. The preview
 * lambda builds the content with a fresh, remembered SnackbarHostState and empty callbacks.
 */
package fr.galrotec.feature.menu.bonjour.audience.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import fr.galrotec.designcompose.theme.rssTypography
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.feature.menu.bonjour.R

/**
 * Being internal, these lambdas are visible only inside this module.
 */
internal object ComposableSingletonsAudienceMeasureScreenKt {

    // Title of the audience measure screen
    val title: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.menu_audience),
            style = rssTypography.headlineSmall
        )
    }

    // Single line snackbar showing the message of the given data
    val snackbar: @Composable (SnackbarData) -> Unit = { snackBarData ->
        val visuals = snackBarData.visuals
        Snackbar(
            modifier = Modifier.padding(MaterialTheme.spacing.u2)
        ) {
            // Fills the snackbar width and cuts the message to one line with an ellipsis, so a
            // long message never grows the snackbar.
            Text(
                text = visuals.message,
                modifier = Modifier.fillMaxWidth(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }

    // Content shown with no-op actions
    val previewContent: @Composable () -> Unit = {
        AudienceMeasureContent(
            true,
            remember { SnackbarHostState() },
            { },
            { }
        )
    }
}
