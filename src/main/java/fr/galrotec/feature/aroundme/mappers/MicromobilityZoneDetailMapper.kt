/*
 * Maps a zone detail UI model to snackbar data by copying its three resource ids.
 */
package fr.galrotec.feature.aroundme.mappers

import fr.galrotec.feature.aroundme.model.ParkingZoneSnackBarData
import fr.galrotec.library.design.model.MicromobilityZoneDetailUiModel

fun MicromobilityZoneDetailUiModel.toParkingZoneSnackBarData(): ParkingZoneSnackBarData {
    // Arguments are positional, so their order must match the constructor's parameters.
    return ParkingZoneSnackBarData(
        this.titleResId,
        this.descriptionResId,
        this.illustrationResId
    )
}
