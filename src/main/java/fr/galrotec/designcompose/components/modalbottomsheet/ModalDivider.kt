package fr.galrotec.designcompose.components.modalbottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import fr.galrotec.designcompose.theme.spacing

/**
 * The drag handle of the modal sheet: a short rounded bar in the outline colour, the same size as
 * the handle of RssBottomSheet.
 */
@Composable
internal fun modalDivider() {
    Box(
        modifier = Modifier
            .padding(vertical = MaterialTheme.spacing.u1)
            .width(MaterialTheme.spacing.u5)
            .height(MaterialTheme.spacing.u0_5)
            .background(
                color = MaterialTheme.colorScheme.outline,
                shape = MaterialTheme.shapes.extraSmall,
            )
    )
}
