package fr.galrotec.feature.smartalert.viewmodel

/**
 * The user's actions on the stores screen; none carries data.
 */
sealed interface StoreUiAction {
    data object InitData : StoreUiAction

    data object OnRetryClick : StoreUiAction

    data object OnCancelClick : StoreUiAction

    data object OnClosestStoreClick : StoreUiAction
}
