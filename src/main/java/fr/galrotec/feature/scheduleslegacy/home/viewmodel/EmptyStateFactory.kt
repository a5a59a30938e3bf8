/*
 * Builds the empty-state list item for a schedules transport group: the title string depends on
 * the group, while the description and button strings are the same for all four groups.
 */
package fr.galrotec.feature.scheduleslegacy.home.viewmodel

import fr.galrotec.domain.schedules.models.SchedulesGroupExtra
import fr.galrotec.feature.scheduleslegacy.R
import fr.galrotec.feature.transit.model.TransitItemUiModel
import javax.inject.Inject

class EmptyStateFactory @Inject constructor() {
    fun generateEmptyStateForGroup(schedulesGroup: SchedulesGroupExtra): TransitItemUiModel = TransitItemUiModel.EmptyState(
        titleResId = when (schedulesGroup) {
            SchedulesGroupExtra.TRAIN -> R.string.schedules_train_empty_title
            SchedulesGroupExtra.SUBWAY -> R.string.schedules_subway_empty_title
            SchedulesGroupExtra.TRAMWAY_CABLE -> R.string.schedules_tram_empty_title
            SchedulesGroupExtra.BUS -> R.string.schedules_bus_empty_title
        },
        descriptionResId = R.string.schedules_transport_empty_description,
        buttonResId = R.string.schedules_transport_empty_btn,
    )
}
