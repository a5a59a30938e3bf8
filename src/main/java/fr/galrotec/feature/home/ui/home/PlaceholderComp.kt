/*
 * Draws the search box placeholder. PlaceholderComp lays a leading icon and a text in one padded
 * row, both tinted with the colour of the given PlaceholderType, with the text 8 dp after the
 * icon.
 */
package fr.galrotec.feature.home.ui.home

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/** Spacing of the search box placeholder. */
internal object Size {
    object Space {
        val spaceXs = 8.dp
    }
}

/**
 * Shorthand that reads a string resource id as text; it is composable because stringResource is.
 */
@Composable
internal fun @receiver:StringRes Int.str(): String = stringResource(this)

/** Icon shown before the placeholder text. */
internal sealed interface PlaceholderIcon {
    // The when in PlaceholderComp covers each variant, so adding one needs a new branch there
    // before it compiles.
    data class Start(val icon: ImageVector) : PlaceholderIcon
}

/** Colour of the placeholder text and icon. */
internal enum class PlaceholderType(val color: Color) {
    GreyLight(Color(0xFFB3B3B3)),
}

/**
 * A field placeholder: an icon then a grey text, on one line.
 */
@Composable
internal fun PlaceholderComp(
    text: String,
    placeholderIcon: PlaceholderIcon,
    type: PlaceholderType,
    modifier: Modifier = Modifier,
) {
    // The 12 dp vertical padding is applied inside the caller's modifier, so it adds to any
    // padding the caller gave.
    Row(modifier = modifier.padding(vertical = 12.dp), verticalAlignment = Alignment.CenterVertically) {
        when (placeholderIcon) {
            is PlaceholderIcon.Start -> Icon(placeholderIcon.icon, contentDescription = null, tint = type.color)
        }
        Text(
            text = text,
            color = type.color,
            style = MaterialTheme.typography.bodyLarge,
            modifier = Modifier.padding(start = Size.Space.spaceXs),
        )
    }
}
