package fr.galrotec.feature.itineraries.ui.options.quickaccess

import androidx.compose.runtime.Composable
import fr.galrotec.designcompose.components.modalbottomsheet.CustomBottomSheetHeader
import fr.galrotec.feature.itineraries.R

/**
 * Quick access bottom sheet header wired to the given close callback.
 */
internal val bottomSheetHeaderLambda =
    @Composable { onCloseClick: () -> Unit ->
        CustomBottomSheetHeader(
            title = R.string.route_filter_quick_access_title,
            null,
            onCloseClick = onCloseClick,
        )
    }
