package fr.galrotec.feature.transit.details.ui

import androidx.compose.runtime.Composable
import fr.galrotec.designcompose.components.modalbottomsheet.CustomBottomSheetHeader
import fr.galrotec.feature.transit.R

/**
 * Header of the transit time options bottom sheet.
 */
internal val transitTimeOptionsHeader: @Composable (onCloseClick: () -> Unit) -> Unit = { onCloseClick ->
    CustomBottomSheetHeader(R.string.transit_time_options_action_bar_title, null, onCloseClick)
}
