/*
 * Deletes one alert by id remotely; the outcome arrives as a Result.
 */
package com.calvevel.account.data.alerts.features.deletealerts.datasources.remote.interfaces

interface DeleteAlertsNetwork {
    suspend fun deleteAlert(id: String): Result<Unit>
}
