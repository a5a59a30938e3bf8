/*
 * Returns the matching stop area's distance as text; a null list or no match yields the string
 * "null".
 */
@file:JvmName("SchedulesItemUiModelKt")

package fr.galrotec.library.schedules.home.ui

internal fun List<SchedulesItemUiModel>?.getStopAreaDistanceForTracking(stopAreaId: String): String {
    return this
        ?.filterIsInstance<SchedulesItemUiModel.StopArea>()
        ?.firstOrNull { it.stopAreaId == stopAreaId }
        ?.distanceMeters
        .toString()
}
