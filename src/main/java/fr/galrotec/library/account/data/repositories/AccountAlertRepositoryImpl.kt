/*
 * Reads and writes a user's alert periods through the account alert web service. The
 * callback-based fetchAlertPeriods blocks on call.execute, maps the remote list to domain
 * AlertPeriod values and reports success, token invalidation or an error. The suspend overload
 * wraps that same call in a cancellable coroutine. syncAlertPeriods goes the other way: it
 * serialises domain periods with the Jackson ObjectMapper and sends them as a merge request. Both
 * blocking methods are marked for worker threads and turn a thrown exception into an error
 * callback.
 */
package fr.galrotec.library.account.data.repositories

import androidx.annotation.WorkerThread

import com.fasterxml.jackson.databind.ObjectMapper

import fr.galrotec.domain.account.data.models.AlertPeriod
import fr.galrotec.domain.account.data.models.AuthenticatedCallback
import fr.galrotec.domain.account.data.models.FetchAlertPeriodsResult
import fr.galrotec.domain.account.data.repositories.AccountAlertRepository
import fr.galrotec.library.api.account.AccountAlertWS
import fr.galrotec.library.api.account.model.alert.RemoteAlertPeriod
import fr.galrotec.library.api.account.model.alert.RemoteAlertPeriods
import fr.galrotec.library.core.api.call.ApiResponseCode
import fr.galrotec.library.core.api.model.CannotRefreshTokenException

import java.lang.ref.WeakReference

import javax.inject.Inject
import javax.inject.Singleton

import kotlin.coroutines.resume

import kotlinx.coroutines.suspendCancellableCoroutine

import timber.log.Timber

/**
 * One shared instance, holding no mutable state beyond the injected mapper and web service.
 */
@Singleton
class AccountAlertRepositoryImpl @Inject constructor(
    private val mapper: ObjectMapper,
    private val accountAlertWS: AccountAlertWS,
) : AccountAlertRepository {

    @WorkerThread
    override fun fetchAlertPeriods(callback: AuthenticatedCallback<List<AlertPeriod>>) {
        try {
            val call = accountAlertWS.listAlertPeriods()

            val response = call.execute()
            val remoteAlertPeriods = response.data?.data

            // Success needs both the expected code and a non-null payload. A retrieved code with
            // null data falls through to the token check and then to onError.
            if (response.code == ApiResponseCode.ACCOUNT_ALERT_PERIODS_RETRIEVED && remoteAlertPeriods != null) {
                callback.onSuccess(response.code, mapToAlertPeriods(remoteAlertPeriods))
            } else if (response.code.isInvalidToken()) {
                callback.onTokenInvalidated()
            } else {
                callback.onError(response.code)
            }
        } catch (_: CannotRefreshTokenException) {
            callback.onSuccess(ApiResponseCode.ACCOUNT_ALERT_PERIODS_RETRIEVED, emptyList())
        } catch (e: Exception) {
            Timber.d(e, "[Alert] Error lors de la récupération de périodes d'alerte de l'utilisateur")
            callback.onError()
        }
    }

    /**
     * The blocking overload invokes its callback before it returns, so resume happens on the
     * calling thread while still inside this block. The suspend call therefore holds that thread
     * for the whole request.
     */
    override suspend fun fetchAlertPeriods(): FetchAlertPeriodsResult {
        return suspendCancellableCoroutine { cancellableContinuation ->
            val weakReferenceOnCancellableContinuation = WeakReference(cancellableContinuation)

            fetchAlertPeriods(object : AuthenticatedCallback<List<AlertPeriod>> {
                override fun onSuccess(apiResponseCode: ApiResponseCode, data: List<AlertPeriod>) {
                    weakReferenceOnCancellableContinuation.get()?.resume(FetchAlertPeriodsResult.Success(data))
                }

                override fun onTokenInvalidated() {
                    weakReferenceOnCancellableContinuation.get()?.resume(FetchAlertPeriodsResult.TokenInvalidated)
                }

                override fun onError(apiResponseCode: ApiResponseCode) {
                    // The response code is folded into the exception message, because Error
                    // carries an exception rather than the code itself.
                    val exception = Exception("Got error code fetching alerts: $apiResponseCode")
                    weakReferenceOnCancellableContinuation.get()?.resume(FetchAlertPeriodsResult.Error(exception))
                }
            })
        }
    }

    private fun mapToAlertPeriods(remoteAlertPeriods: List<RemoteAlertPeriod>): List<AlertPeriod> {
        return remoteAlertPeriods.map {
            // Missing days become an empty set and missing start or end hours become empty
            // strings, so AlertPeriod never receives null for these fields; id, line and deleted
            // are copied unchanged.
            AlertPeriod(it.id, it.line, it.days ?: emptySet(), it.startHour ?: "", it.endHour ?: "", it.deleted)
        }
    }

    /**
     * Field-by-field inverse of mapToAlertPeriods, passing values through without any defaults.
     */
    private fun mapToRemoteAlertPeriods(alertPeriods: List<AlertPeriod>): List<RemoteAlertPeriod> {
        return alertPeriods.map {
            RemoteAlertPeriod(
                id = it.id, line = it.line, days = it.days,
                startHour = it.startHour, endHour = it.endHour,
                deleted = it.deleted
            )
        }
    }

    /**
     * The callback is optional. With null, the merge request still runs but no outcome is reported
     * to anyone.
     */
    @WorkerThread
    override fun syncAlertPeriods(alertPeriods: List<AlertPeriod>, callback: AuthenticatedCallback<Unit>?) {
        try {
            val remoteAlertPeriods = mapToRemoteAlertPeriods(alertPeriods)

            val body = RemoteAlertPeriods(remoteAlertPeriods)
            // The whole list is wrapped in RemoteAlertPeriods and serialised to a JSON string,
            // which is sent as the data argument instead of a typed body.
            val data = mapper.writeValueAsString(body)

            val call = accountAlertWS.mergeAlertPeriods(type = 2, data = data)
            val response = call.execute()
            // Only ACCOUNT_SYNC_DATA_MERGED counts as success; any other code that is not an
            // invalid token goes to onError with that code.
            if (response.code == ApiResponseCode.ACCOUNT_SYNC_DATA_MERGED) {
                callback?.onSuccess(response.code, Unit)
            } else if (response.code.isInvalidToken()) {
                callback?.onTokenInvalidated()
            } else {
                callback?.onError(response.code)
            }
        } catch (e: Exception) {
            Timber.d(e, "[Alert] Error lors de la fusion de périodes d'alerte")
            callback?.onError()
        }
    }
}
