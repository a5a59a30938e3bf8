/*
 * Carries a list of transit directions together with a navigation flow type as one Parcelable
 * value, with the parcel code generated by @Parcelize.
 */
package fr.galrotec.feature.schedules.search.ui.model

import android.os.Parcelable
import fr.galrotec.domain.geospatial.models.TransitDirection
import fr.galrotec.library.navigation.extras.SchedulesLineNavFlowType
import kotlinx.parcelize.Parcelize

@Parcelize
data class SchedulesDirectionsArgs(
        val transitDirections: List<TransitDirection>,
        val navFlowType: SchedulesLineNavFlowType
) : Parcelable
