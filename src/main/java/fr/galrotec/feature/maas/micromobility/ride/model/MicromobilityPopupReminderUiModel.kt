/*
 * Carries resource ids for a reminder popup's title, description and illustration, plus the
 * maximum ride duration in minutes as a Long.
 */
package fr.galrotec.feature.maas.micromobility.ride.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
data class MicromobilityPopupReminderUiModel(
    @StringRes val titleResId: Int,
    @StringRes val descriptionResId: Int,
    @DrawableRes val illustrationResId: Int,
    val maxRideDurationInMinutes: Long
)
