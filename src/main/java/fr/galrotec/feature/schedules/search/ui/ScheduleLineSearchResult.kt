/*
 * Parcelable outcomes that ScheduleLineSearchContract.parseResult can return. SelectedTransit
 * wraps the chosen transit extras, and two data-free singletons mark a reselected navigation item
 * and an added bookmark.
 */
package fr.galrotec.feature.schedules.search.ui

import android.os.Parcelable
import fr.galrotec.library.navigation.extras.TransitExtras
import kotlinx.parcelize.Parcelize

sealed class ScheduleLineSearchResult : Parcelable {

    @Parcelize
    data class SelectedTransit(
        val extras: TransitExtras
    ) : ScheduleLineSearchResult()

    @Parcelize
    object NavReselected : ScheduleLineSearchResult()

    @Parcelize
    object BookmarkAdded : ScheduleLineSearchResult()
}
