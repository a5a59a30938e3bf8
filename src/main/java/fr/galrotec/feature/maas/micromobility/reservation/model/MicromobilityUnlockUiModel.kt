/*
 * Sealed set of states for an unlock flow, so a when expression over it can cover every case
 * without an else branch.
 */
package fr.galrotec.feature.maas.micromobility.reservation.model

import androidx.annotation.StringRes
import fr.galrotec.library.navigation.extras.MicromobilityOrderSummaryExtras

sealed class MicromobilityUnlockUiModel {

    data class Success(val extra: MicromobilityOrderSummaryExtras) : MicromobilityUnlockUiModel()

    object NotFound : MicromobilityUnlockUiModel()

    object WaitingForInput : MicromobilityUnlockUiModel()

    /**
     * Holds a string resource id, not display text.
     */
    data class Error(@StringRes val errorLabel: Int) : MicromobilityUnlockUiModel()

    object Loader : MicromobilityUnlockUiModel()
}
