/*
 * Gives the app one entry point for alerts. It can observe the current alert as a Flow, skip a
 * displayed banner, add an alert and play a warning sound. Each call is handed to its own use
 * case, which is resolved from the shared Koin container the first time that call is made. Callers
 * share one core through getInstance.
 */
package com.elrotor.api

import android.content.Context
import com.elrotor.api.di.KoinApplicationElroTor
import com.elrotor.domain.alert.model.AlertDomain
import com.elrotor.domain.alert.usecase.AddAlertUseCase
import com.elrotor.domain.alert.usecase.EmitWarningSoundUseCase
import com.elrotor.domain.alert.usecase.ObserveAlertUseCase
import com.elrotor.domain.alert.usecase.SkipBannerAlertUseCase
import com.elrotor.domain.audio.model.SoundDomain
import kotlinx.coroutines.flow.Flow

class RssNavigationAlertCore(
    context: Context,
) {
    private val koin = KoinApplicationElroTor.getInstance(context)

    /**
     * The lazy delegate runs the Koin lookup once, on the first listenAlert call, and every later
     * call reuses that object. The default synchronized mode stops concurrent first calls from
     * running the lookup twice.
     */
    private val observeAlertUseCaseLazy = lazy { koin.application.get<ObserveAlertUseCase>() }
    private val getObserveAlertUseCase: ObserveAlertUseCase
        get() = observeAlertUseCaseLazy.value

    private val skipAlertUseCaseLazy = lazy { koin.application.get<SkipBannerAlertUseCase>() }
    private val getSkipBannerAlertUseCase: SkipBannerAlertUseCase
        get() = skipAlertUseCaseLazy.value

    private val addAlertUseCaseLazy = lazy { koin.application.get<AddAlertUseCase>() }
    private val getAddAlertUseCase: AddAlertUseCase
        get() = addAlertUseCaseLazy.value

    private val emitWarningSoundUseCaseLazy = lazy { koin.application.get<EmitWarningSoundUseCase>() }
    private val getEmitWarningSoundUseCase: EmitWarningSoundUseCase
        get() = emitWarningSoundUseCaseLazy.value

    companion object {
        @Volatile
        private var instance: RssNavigationAlertCore? = null

        fun getInstance(context: Context): RssNavigationAlertCore {
            // Of two threads that race past the volatile read with null, only the one that checks
            // again inside the lock and still sees null builds the core. The context passed on
            // later calls is ignored.
            return instance ?: synchronized(this) {
                instance ?: RssNavigationAlertCore(context).also { instance = it }
            }
        }
    }

    fun listenAlert(): Flow<AlertDomain?> = getObserveAlertUseCase.invoke()

    suspend fun skipBannerAlertUseCase(displayedAlert: AlertDomain) =
        getSkipBannerAlertUseCase.invoke(displayedAlert)

    suspend fun addAlertUseCase(alert: AlertDomain) = getAddAlertUseCase.invoke(alert)

    suspend fun emitWarningSound(sound: SoundDomain) = getEmitWarningSoundUseCase.invoke(sound)
}
