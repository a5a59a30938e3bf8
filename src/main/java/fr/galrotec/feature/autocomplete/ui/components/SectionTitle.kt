/*
 * Renders a section title as titleSmall text, padded by the theme spacing u2 horizontally and u1_5
 * vertically. It marks the title as a heading, so accessibility services can move between
 * sections.
 */
package fr.galrotec.feature.autocomplete.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import fr.galrotec.designcompose.theme.spacing

/**
 * Title of a suggestion section (history, bookmarks), read as a heading.
 */
@Composable
internal fun SectionTitle(text: String, modifier: Modifier = Modifier) {
    // The padding and semantics are chained after the caller's modifier, so anything the caller
    // passes applies outside the padding.
    Text(
        text = text,
        style = MaterialTheme.typography.titleSmall,
        modifier = modifier
            .padding(horizontal = MaterialTheme.spacing.u2, vertical = MaterialTheme.spacing.u1_5)
            .semantics { heading() },
    )
}
