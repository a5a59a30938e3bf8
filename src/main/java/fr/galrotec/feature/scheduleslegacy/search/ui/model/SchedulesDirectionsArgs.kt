/*
 * Parcelable holder for a line's id, mode, transit directions and navigation flow type, with the
 * Parcel writing and reading code generated by kotlinx.parcelize from the constructor properties.
 */
package fr.galrotec.feature.scheduleslegacy.search.ui.model

import android.os.Parcelable
import fr.galrotec.domain.geospatial.models.TransitDirection
import fr.galrotec.library.core.domain.models.BusinessMode
import fr.galrotec.library.navigation.extras.SchedulesLineNavFlowType
import kotlinx.parcelize.Parcelize

@Parcelize
data class SchedulesDirectionsArgs(
    val lineId: String,
    val lineMode: BusinessMode,
    val transitDirections: List<TransitDirection>,
    val navFlowType: SchedulesLineNavFlowType
) : Parcelable
