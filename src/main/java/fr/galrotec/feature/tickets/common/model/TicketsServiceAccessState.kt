/*
 * Models tickets service access as loading, error or authorized and ready; every state is
 * Parcelable through Parcelize.
 */
package fr.galrotec.feature.tickets.common.model

import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize

sealed class TicketsServiceAccessState : Parcelable {
    @Parcelize
    data object Loading : TicketsServiceAccessState()

    /**
     * Error state holds drawable and string resource ids plus whether the retry button is visible.
     */
    @Parcelize
    data class Error(
        @DrawableRes val imageResId: Int,
        @StringRes val textResId: Int,
        val isRetryButtonVisible: Boolean
    ) : TicketsServiceAccessState()

    @Parcelize
    data object AuthorizedAndReady : TicketsServiceAccessState()
}
