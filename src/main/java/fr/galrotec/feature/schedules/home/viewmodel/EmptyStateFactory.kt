/*
 * Builds the empty-state list item that the schedules list shows when a transport group has
 * nothing to display. Only the title varies by group; the description and button strings are
 * shared.
 */
package fr.galrotec.feature.schedules.home.viewmodel

import fr.galrotec.domain.schedules.models.SchedulesGroupExtra
import fr.galrotec.feature.schedules.R
import fr.galrotec.library.schedules.home.ui.SchedulesItemUiModel
import javax.inject.Inject

internal class EmptyStateFactory @Inject constructor() {

    fun generateEmptyStateForGroup(schedulesGroup: SchedulesGroupExtra) : SchedulesItemUiModel {
        // The when has no else branch, so adding a SchedulesGroupExtra value fails to compile
        // until it gets a title here.
        return SchedulesItemUiModel.EmptyState(
            titleResId = when (schedulesGroup) {
                SchedulesGroupExtra.Bus -> R.string.schedules_bus_empty_title
                SchedulesGroupExtra.Subway -> R.string.schedules_subway_empty_title
                SchedulesGroupExtra.Tramway -> R.string.schedules_tram_empty_title
                SchedulesGroupExtra.Train -> R.string.schedules_train_empty_title
            },
            descriptionResId = R.string.schedules_transport_empty_description,
            buttonResId = R.string.schedules_transport_empty_btn
        )
    }


}
