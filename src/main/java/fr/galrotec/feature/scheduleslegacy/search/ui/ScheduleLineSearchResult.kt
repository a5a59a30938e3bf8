/*
 * Parcelable outcomes of the line search screen: a chosen transit with its extras, a bookmark
 * added, or navigation reselected.
 */
package fr.galrotec.feature.scheduleslegacy.search.ui

import android.os.Parcelable
import fr.galrotec.library.navigation.extras.TransitExtras
import kotlinx.parcelize.Parcelize

@Parcelize
sealed class ScheduleLineSearchResult : Parcelable {
    @Parcelize
    data class SelectedTransit(val extras: TransitExtras) : ScheduleLineSearchResult()

    @Parcelize
    object BookmarkAdded : ScheduleLineSearchResult()

    @Parcelize
    object NavReselected : ScheduleLineSearchResult()
}
