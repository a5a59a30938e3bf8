/*
 * A Parcelable holder that pairs labels with a list of facility schedule items, so both travel
 * together through a Bundle or Intent extra.
 */
package fr.galrotec.feature.aroundme.model

import android.os.Parcelable
import fr.galrotec.library.core.domain.models.Labels
import fr.galrotec.library.schedules.home.ui.SchedulesItemUiModel
import kotlinx.parcelize.Parcelize

@Parcelize
data class FacilitiesDetailsExtra(
    val labels: Labels,
    val facilities: List<SchedulesItemUiModel.Facility>,
) : Parcelable
