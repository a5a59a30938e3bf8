/*
 * Controls the app's dark mode. It offers a Flow of mode changes, a read of the current mode and
 * of the force flag, and calls that set the mode, force dark mode or apply light mode. Each member
 * is handed to its own use case, which is resolved on first use from the Koin application shared
 * with the other cores. Because lookups are deferred, a caller that only listens never resolves
 * the setters.
 */
package com.elrotor.api

import android.content.Context
import com.elrotor.api.di.KoinApplicationElroTor
import com.elrotor.domain.darkmode.model.DarkMode
import com.elrotor.domain.darkmode.usecase.ApplyLightModeUseCase
import com.elrotor.domain.darkmode.usecase.ForceDarkModeUseCase
import com.elrotor.domain.darkmode.usecase.GetAppDarkModeUseCase
import com.elrotor.domain.darkmode.usecase.IsForceDarkMode
import com.elrotor.domain.darkmode.usecase.ObserveDarkModeUseCase
import com.elrotor.domain.darkmode.usecase.SetAppDarkModeUseCase
import kotlinx.coroutines.flow.Flow

/**
 * Built over the process's one Koin application, which the other cores share. getInstance keeps a
 * single core.
 */
class RssNavigationDarkModeCore(
    context: Context,
) {
    private val koin: KoinApplicationElroTor = KoinApplicationElroTor.getInstance(context)

    /**
     * Each of the six use cases follows this pattern. A lazy holder runs the Koin get once, and a
     * getter property unwraps it, so the first call to a method pays for the lookup and later
     * calls reuse the same object.
     */
    private val observeDarkModeUseCaseLazy = lazy { koin.application.get<ObserveDarkModeUseCase>() }
    private val getObserveDarkModeUseCase: ObserveDarkModeUseCase
        get() = observeDarkModeUseCaseLazy.value

    private val getAppDarkModeUseCaseLazy = lazy { koin.application.get<GetAppDarkModeUseCase>() }
    private val getGetAppDarkModeUseCase: GetAppDarkModeUseCase
        get() = getAppDarkModeUseCaseLazy.value

    private val isForceDarkModeUseCaseLazy = lazy { koin.application.get<IsForceDarkMode>() }
    private val getIsForceDarkModeUseCase: IsForceDarkMode
        get() = isForceDarkModeUseCaseLazy.value

    private val forceDarkModeUseCaseLazy = lazy { koin.application.get<ForceDarkModeUseCase>() }
    private val getForceDarkModeUseCase: ForceDarkModeUseCase
        get() = forceDarkModeUseCaseLazy.value

    private val applyLightModeUseCaseLazy = lazy { koin.application.get<ApplyLightModeUseCase>() }
    private val getApplyLightModeUseCase: ApplyLightModeUseCase
        get() = applyLightModeUseCaseLazy.value

    private val setAppDarkModeUseCaseLazy = lazy { koin.application.get<SetAppDarkModeUseCase>() }
    private val getSetAppDarkModeUseCase: SetAppDarkModeUseCase
        get() = setAppDarkModeUseCaseLazy.value

    companion object {
        @Volatile
        private var instance: RssNavigationDarkModeCore? = null

        /**
         * Both reads of instance are needed. The first skips the lock once a core exists, and the
         * second, inside the lock, stops a thread that waited from building a second core.
         */
        fun getInstance(context: Context): RssNavigationDarkModeCore {
            return instance ?: synchronized(this) {
                instance ?: RssNavigationDarkModeCore(context).also { instance = it }
            }
        }
    }

    /**
     * This Flow's element type is nullable, so collectors must handle null. getAppDarkMode below
     * returns a non-null DarkMode when read once.
     */
    fun listenDarkMode(): Flow<DarkMode?> = getObserveDarkModeUseCase.invoke()

    fun setAppDarkMode(isDarkMode: Boolean) = getSetAppDarkModeUseCase.invoke(isDarkMode)

    fun getAppDarkMode(): DarkMode = getGetAppDarkModeUseCase.invoke()

    fun isForceDarkMode(): Boolean = getIsForceDarkModeUseCase.invoke()

    fun forceDarkMode(force: Boolean) = getForceDarkModeUseCase.invoke(force)

    fun applyLightMode() = getApplyLightModeUseCase.invoke()
}
