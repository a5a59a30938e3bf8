/*
 * Supplies three docking-station icon models to Compose previews. Each one pairs a short text
 * label with its own VelibColor and drawable, and each value renders as a separate preview.
 */
package fr.galrotec.designcompose.components

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import fr.galrotec.designcompose.R
import fr.galrotec.designcompose.theme.VelibColor

class DockingStationUiModelProvider : PreviewParameterProvider<DockingStationIconUiModel> {
    override val values: Sequence<DockingStationIconUiModel> = sequenceOf(
        DockingStationIconUiModel("3", VelibColor.mechanical, R.drawable.design_ic_bike),
        DockingStationIconUiModel("4", VelibColor.electrical, R.drawable.design_ic_ebike),
        DockingStationIconUiModel("11", VelibColor.parking, R.drawable.ic_parking),
    )
}
