/*
 * Models the three states of deleting alert periods: loading, success and error.
 */
package fr.galrotec.feature.traffic.model

sealed class AlertPeriodsDeletionStatusUiModel {
    object Loading : AlertPeriodsDeletionStatusUiModel()
    object Success : AlertPeriodsDeletionStatusUiModel()
    object Error : AlertPeriodsDeletionStatusUiModel()
}
