/*
 * Hands callers a stream of estimated-arrival updates through one process-wide object whose use
 * case is fetched from the KoinApplicationElroTor on first use.
 */
package com.elrotor.api

import android.content.Context
import com.elrotor.api.di.KoinApplicationElroTor
import com.elrotor.domain.estimatedarrival.ObserveEstimatedArrivalUseCase
import com.elrotor.domain.estimatedarrival.model.EstimatedArrival
import kotlinx.coroutines.flow.Flow

class RssNavigationEstimatedArrivalCore(context: Context) {

    private val koinApplication: KoinApplicationElroTor = KoinApplicationElroTor.getInstance(context = context)

    private val observeEstimatedArrivalUseCase: ObserveEstimatedArrivalUseCase by lazy {
        with(receiver = this.koinApplication) {
            application.get<ObserveEstimatedArrivalUseCase>(
                qualifier = null, parameters = null
            )
        }
    }

    /**
     * Returns the use case's Flow without collecting it, and invokes the use case again on every
     * call; what collecting produces is decided there.
     */
    fun listenEstimatedArrival(): Flow<EstimatedArrival> {

        return this.observeEstimatedArrivalUseCase.invoke()
    }

    companion object {

        @Volatile
        private var instance: RssNavigationEstimatedArrivalCore? = null

        fun getInstance(context: Context): RssNavigationEstimatedArrivalCore {

            // Double-checked locking; the first caller's context builds the only instance, and
            // later contexts are ignored.
            return instance ?: synchronized(lock = this) {

                instance ?: RssNavigationEstimatedArrivalCore(context = context).also { instance = it }
            }
        }
    }
}
