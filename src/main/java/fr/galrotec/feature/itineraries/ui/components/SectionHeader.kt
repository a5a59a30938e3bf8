/*
 * Renders a single-line section title from a Labels value, with padding around it, and marks it as
 * a heading for accessibility services. The preview passes each lorem ipsum sample as both Labels
 * arguments, so truncation can be checked against the theme's text style.
 */
package fr.galrotec.feature.itineraries.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.paddedTextStyle
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.tooling.preview.datasource.MediumLoremIpsum
import fr.galrotec.library.core.domain.models.Labels

@Preview(
    name = "Label header",
    group = "RI",
    showBackground = true,
)
@Composable
fun LabelHeaderPreview(
    @PreviewParameter(MediumLoremIpsum::class) text: String
) = RatpTheme {
    SectionHeader(Labels(text, text))
}

/**
 * Only displayName is read from title. Text longer than one line is cut with an ellipsis, while
 * the semantics description still holds the full string.
 */
@Composable
fun SectionHeader(
    title: Labels,
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colorScheme.onBackground,
) {
    Text(
        text = title.displayName,
        modifier = modifier
            .padding(top = MaterialTheme.spacing.u2, bottom = MaterialTheme.spacing.u1_5)
            .padding(horizontal = MaterialTheme.spacing.u2)
            .semantics {
                // Marks the node as a heading so screen readers can move between section titles.
                heading()
                contentDescription = title.displayName
            },
        color = color,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = MaterialTheme
            .typography
            .bodyMedium
            .merge(paddedTextStyle),
    )
}
