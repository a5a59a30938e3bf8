/*
 * Shows a loading placeholder for the Around Me address bottom sheet on a surface-coloured column:
 * a header whose leading content is shimmer bars, a divider, then three transit shimmer rows.
 * isLoading only adds a second shimmer bar under the first, and onCloseClick goes straight to the
 * header. The preview renders it once for each Boolean the provider gives.
 */
package fr.galrotec.feature.aroundme.ui.address

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import fr.galrotec.designcompose.components.BottomSheetHeader
import fr.galrotec.designcompose.components.BottomSheetHeaderDivider
import fr.galrotec.designcompose.components.ShimmerBox
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.feature.transit.views.ShimmerTransit

@Composable
fun AroundMeAddressLoading(
    isLoading: Boolean,
    onCloseClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .background(MaterialTheme.colorScheme.surface),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The trailing content lambda is empty, so the header shows only the shimmer bars and the
        // close action.
        BottomSheetHeader(
            onCloseClick = onCloseClick,
            leadingContent = {
                Column(
                    verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u1_5),
                ) {
                    // Half the available width; the second bar takes 0.7, so it looks longer than
                    // this one.
                    ShimmerBox(
                        Modifier
                            .height(14.dp)
                            .clip(MaterialTheme.shapes.large)
                            .fillMaxWidth(0.5f)
                    )
                    // The second placeholder line is only shown in this state
                    if (isLoading) {
                        // Unlike the first bar, this one passes SmartAlertColor.black04 as an
                        // explicit colour.
                        ShimmerBox(
                            Modifier
                                .height(14.dp)
                                .clip(MaterialTheme.shapes.large)
                                .fillMaxWidth(0.7f),
                            SmartAlertColor.black04
                        )
                    }
                }
            }
        ) {
        }

        BottomSheetHeaderDivider()

        ShimmerTransit()
        ShimmerTransit()
        // The last row passes false where the first two rows pass no argument.
        ShimmerTransit(false)
    }
}

@Preview(group = "Around Me", name = "AddressLoading")
@Composable
fun AroundMeAddressLoadingPreview(
    @PreviewParameter(BooleanPreviewParameterProvider::class) isLoading: Boolean,
) {
    RatpTheme {
        // The close callback does nothing here, since a preview has no sheet to dismiss.
        AroundMeAddressLoading(
            isLoading,
            onCloseClick = {},
        )
    }
}
