/*
 * Closed set of reward screen states: loaded lists, loading, or failure with actions.
 */
package fr.galrotec.feature.smartalert.model

sealed interface RewardUiState {

    /**
     * Both lists default to empty but also accept null.
     */
    data class Rewards(
        val availableRewards: List<RewardUiModel>? = emptyList(),
        val expiredRewards: List<RewardUiModel>? = emptyList()
    ) : RewardUiState

    data object InProgress : RewardUiState

    data class Failure(
        val tryAgainAction: () -> Unit,
        val cancelAction: (() -> Unit)? = null,
        val closeAction: (() -> Unit)? = null
    ) : RewardUiState
}
