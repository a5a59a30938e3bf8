/*
 * Models the three outcomes of fetching alert periods: data, failure, or invalidated token.
 */
package fr.galrotec.domain.account.data.models

sealed class FetchAlertPeriodsResult {

    data class Success(val data: List<AlertPeriod>) : FetchAlertPeriodsResult()

    data class Error(val throwable: Throwable) : FetchAlertPeriodsResult()

    object TokenInvalidated : FetchAlertPeriodsResult()
}
