/*
 * Draws a full-width, primary-coloured surface that shows a search placeholder with a leading
 * search icon. It takes no text input, and tapping it only calls onClick. Its semantics merge the
 * children into one accessible button whose click action has a localized label. A themed preview
 * renders it with an empty callback.
 */
package fr.galrotec.feature.home.ui.home

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview

import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.sizing
import fr.galrotec.feature.home.R

@Composable
fun HomeSearchBox(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Read here because stringResource is composable and cannot be called inside the
    // non-composable semantics lambda.
    val clickLabel = stringResource(R.string.home_search_click_label)
    Surface(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth()
            .semantics(mergeDescendants = true) {
                role = Role.Button
                // Accessibility click action: runs the callback and reports it as handled
                onClick(label = clickLabel) {
                    onClick()
                    true
                }
            },
        shape = RoundedCornerShape(MaterialTheme.sizing.u0_25),
        color = MaterialTheme.colorScheme.primary,
    ) {
        // Padding sits on the placeholder rather than the surface, so the surface's colour and
        // click area still span the full width.
        PlaceholderComp(
            modifier = Modifier.padding(horizontal = Size.Space.spaceXs),
            text = R.string.home_search_placeholder.str(),
            placeholderIcon = PlaceholderIcon.Start(Icons.Default.Search),
            type = PlaceholderType.GreyLight,
        )
    }
}

@Preview
@Composable
private fun HomeSearchBoxPreview() {
    // The theme wrapper supplies the MaterialTheme values the box reads, such as sizing and
    // colorScheme.
    RatpTheme {
        HomeSearchBox(onClick = {})
    }
}
