/*
 * Declares the callbacks a schedules page uses to ask its implementer to open a menu, line search,
 * free search, station or transit screen. The interface holds no state, and the implementer
 * decides how each request is carried out.
 */
package fr.galrotec.feature.schedules.home.ui

import android.view.View
import fr.galrotec.domain.poi.models.MapPoi
import fr.galrotec.library.navigation.extras.SchedulesLineNavFlowType
import fr.galrotec.library.schedules.home.ui.SchedulesItemUiModel

internal interface SchedulesChildFragmentListener {

    fun openMenu(item: SchedulesItemUiModel, menuType: Int)

    /**
     * shouldAnimate is passed through unchanged; whether an animation runs is up to the
     * implementer.
     */
    fun openScheduleSearchByLine(navFlowType: SchedulesLineNavFlowType, shouldAnimate: Boolean)

    fun openScheduleSearch(actionBar: View)

    fun openScheduleStation(poi: MapPoi.PublicTransport)

    fun openSchedulesTransit(item: SchedulesItemUiModel.Transit)
}
