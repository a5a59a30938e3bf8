/*
 * Lays out a bullet symbol followed by a text in a single row, with a themed gap between them, and
 * previews three sample items. The bullet and text share one style and colour, and the text takes
 * all remaining width so long text wraps beside the bullet.
 */
package fr.galrotec.feature.tickets.component.text

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.spacing

/**
 * Default bullet used when callers pass no bullet argument; the preview shows a dash as an
 * alternative.
 */
private const val bulletSymbol = "•"

/**
 * Composant réutilisable "puce + texte" (Row)
 */
@Composable
fun BulletText(
    text: String,
    modifier: Modifier = Modifier,
    bullet: String = bulletSymbol,
    style: TextStyle = MaterialTheme.typography.bodySmall,
    gap: Dp = MaterialTheme.spacing.u1,
    color: Color = MaterialTheme.colorScheme.onBackground
) {
    // Top alignment keeps the bullet level with the first line when the text wraps to several
    // lines.
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = bullet,
            style = style,
            color = color
        )
        Spacer(Modifier.width(gap))
        // Weight 1f gives the text all the width left after the bullet and gap, so it wraps inside
        // the row instead of overflowing it.
        Text(
            text = text,
            style = style,
            color = color,
            modifier = Modifier.weight(1f)
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun BulletTextPreview() {
    // The theme wrapper supplies the spacing and typography values that the default arguments and
    // the padding read.
    RatpTheme {
        Column(
            modifier = Modifier
                .padding(MaterialTheme.spacing.u3),
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u1)
        ) {
            Text("BulletText", style = MaterialTheme.typography.titleMedium)

            BulletText(
                text = "Une ligne avec une puce (texte long possible et qui peut wrap sur plusieurs lignes).",
                style = MaterialTheme.typography.bodySmall
            )

            BulletText(
                text = "Autre item",
                style = MaterialTheme.typography.bodySmall
            )

            BulletText(
                text = "Différente puce",
                bullet = "–",
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}
