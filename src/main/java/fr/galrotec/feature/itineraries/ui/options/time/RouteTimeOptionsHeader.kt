package fr.galrotec.feature.itineraries.ui.options.time

import androidx.compose.runtime.Composable
import fr.galrotec.designcompose.components.modalbottomsheet.CustomBottomSheetHeader
import fr.galrotec.feature.itineraries.R

// Bottom sheet header of the route time options, closed through the given callback.
internal val routeTimeOptionsHeaderLambda: @Composable (onCloseClick: () -> Unit) -> Unit = { onCloseClick ->
    CustomBottomSheetHeader(
        R.string.route_time_options_title,
        null,
        onCloseClick
    )
}
