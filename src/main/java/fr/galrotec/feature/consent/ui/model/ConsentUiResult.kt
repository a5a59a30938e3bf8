/*
 * Holds a consent screen's state: loading, a successful list of rows, error, or timeout.
 */
package fr.galrotec.feature.consent.ui.model

sealed class ConsentUiResult {
    object Loading : ConsentUiResult()
    data class Success(val consentItemUiModelList: List<ConsentItemUiModel>) : ConsentUiResult()
    object Error : ConsentUiResult()
    object Timeout : ConsentUiResult()
}
