/*
 * Shows a full-width text button with a label from a string resource, and swaps the button for a
 * circular spinner while loading is true.
 */
package fr.galrotec.designcompose.view.button.rounded

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import fr.galrotec.designcompose.R
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.rssTypography

/**
 * Because the spinner fully replaces the button, onClick cannot fire while loading is true.
 */
@Composable
fun RssSecondaryTextButtonProgressBar(
    @StringRes labelRes: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    primary: Boolean = false,
    loading: Boolean = false,
) {
    Surface(
        modifier = modifier
            .fillMaxWidth()
    ) {
        if (loading) {
            CircularProgressIndicator()
        } else {
            TextButton(onClick = onClick) {
                // The label takes the theme's primary colour when primary is true and its outline
                // colour otherwise.
                Text(
                    text = stringResource(id = labelRes),
                    style = rssTypography.headlineSmall,
                    color = if (primary) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outline
                )
            }
        }
    }
}

/**
 * Previews the idle, non-primary state, because loading and primary keep their false defaults.
 */
@Preview
@Composable
private fun PreviewRssSecondaryTextButtonProgressBar() {
    // The theme wrapper supplies the MaterialTheme colour scheme that the label colour reads.
    RatpTheme {
        RssSecondaryTextButtonProgressBar(R.string.account_profile_increase_security_complete, onClick = {})
    }
}
