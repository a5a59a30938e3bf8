/*
 * Builds the loading state of a card shown as a bottom-sheet header, followed by a thin divider,
 * and a themed preview of it. The close callback is the only input and goes straight to the
 * header's close action, while the leading and bottom slots take ready-made lambdas from an
 * object.
 */
package fr.galrotec.feature.aroundme.ui.commercial

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.tooling.preview.Preview

import fr.galrotec.designcompose.components.BottomSheetHeader
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.designcompose.theme.spacing

@Composable
fun AroundMeCommercialCardLoading(onCloseClicked: () -> Unit) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // Only onCloseClick depends on the caller; both content slots are fixed for every call.
        BottomSheetHeader(
            onCloseClick = onCloseClicked,
            leadingContent = ComposableSingletonsAroundMeCommercialCardLoading.loadingColumnContent,
            bottomContent = ComposableSingletonsAroundMeCommercialCardLoading.loadingRowContent
        )
        // Thickness uses the theme spacing unit u1 rather than a fixed dp value.
        HorizontalDivider(
            thickness = MaterialTheme.spacing.u1,
            color = SmartAlertColor.urbanBlue10
        )
    }
}

@Preview(group = "Around Me", name = "Commercial Loading", showBackground = true)
@Composable
fun AroundMeCommercialCardLoadingPreview() {
    // The preview wraps the content in the design-system theme so theme-based spacing and colors
    // are available.
    RatpTheme { ComposableSingletonsAroundMeCommercialCardLoading.cardLoadingPreview() }
}
