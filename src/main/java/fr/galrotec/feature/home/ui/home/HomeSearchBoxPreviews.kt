/*
 * Sample compositions for the home search box. searchBoxPreview renders HomeSearchBox with 16 dp
 * padding and a no-op click, and surfacePreview wraps it in a Surface so it gets the theme's
 * background. searchBoxRow draws a separate row of a search icon and placeholder text in onPrimary
 * colors.
 */
package fr.galrotec.feature.home.ui.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import fr.galrotec.designcompose.theme.sizing
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.feature.home.R

// No-op click handler for the sample search box.
private fun onSearchBoxClick() = Unit

@Composable
fun searchBoxPreview() {
    HomeSearchBox(
        onClick = { onSearchBoxClick() },
        modifier = Modifier.padding(16.dp),
    )
}

@Composable
private fun surfacePreview() {
    Surface {
        searchBoxPreview()
    }
}

@Composable
private fun searchBoxRow() {
    // The same u1_5 step is used for the outer padding and the gap between icon and text, and both
    // children are centered vertically.
    Row(
        modifier = Modifier.padding(MaterialTheme.spacing.u1_5),
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u1_5),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon is decorative, so contentDescription is null and screen readers skip it; it is
        // sized u4 and tinted onPrimary.
        Image(
            painter = painterResource(
                id = R.drawable.design_ic_search,
            ),
            contentDescription = null,
            modifier = Modifier.size(MaterialTheme.sizing.u4),
            colorFilter = ColorFilter.tint(
                color = MaterialTheme.colorScheme.onPrimary,
            ),
        )

        // The placeholder uses onPrimary at half opacity and stays on one line, ending in an
        // ellipsis when it is too long.
        Text(
            stringResource(id = R.string.home_search_box),
            color = MaterialTheme.colorScheme.onPrimary.copy(0.5f),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.displayMedium,
        )
    }
}
