/*
 * Implements Compose SnackbarVisuals, so a snackbar host can carry string resource ids for the
 * title and description plus an illustration drawable alongside the standard visuals.
 */
package fr.galrotec.feature.aroundme.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarVisuals

data class ParkingZoneSnackBarData(
    @StringRes val titleResId: Int,
    @StringRes val descriptionResId: Int,
    @DrawableRes val illustrationResId: Int,
    override val duration: SnackbarDuration = SnackbarDuration.Indefinite,
    override val message: String = "",
    override val actionLabel: String? = null,
    override val withDismissAction: Boolean = false
) : SnackbarVisuals
