/*
 * Screen state holding an optional nudge id and an optional failure.
 */
package fr.galrotec.feature.smartalert.model

import androidx.annotation.StringRes

data class RewardDetailsUiState(
    val nudgeId: String? = null,
    val failure: Failure? = null
) {
    /**
     * Title is a string resource id.
     */
    data class Failure(
        @StringRes val title: Int,
        val tryAgainAction: () -> Unit,
        val cancelAction: () -> Unit,
        val backAction: () -> Unit
    )
}
