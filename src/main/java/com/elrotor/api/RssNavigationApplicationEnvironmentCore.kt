/*
 * Lists the available application environments, reports the selected one, and switches to another.
 * Each of the three calls is handed to a use case that is resolved lazily from the shared Koin
 * container. All callers share one core through getInstance.
 */
package com.elrotor.api

import android.content.Context
import com.elrotor.api.di.KoinApplicationElroTor
import com.elrotor.domain.appconfig.ChangeApplicationEnvironmentUseCase
import com.elrotor.domain.appconfig.GetApplicationEnvironmentsUseCase
import com.elrotor.domain.appconfig.GetSelectedApplicationEnvironmentUseCase
import com.elrotor.domain.appconfig.model.AppEnvironment

class RssNavigationApplicationEnvironmentCore(
    context: Context,
) {
    /**
     * This lambda reads koin, which is declared below it. That works only because lazy runs the
     * lambda on first access, after construction has set koin. An eager lookup placed here would
     * read koin before it is assigned.
     */
    private val changeEnvironmentUseCaseLazy =
        lazy { koin.application.get<ChangeApplicationEnvironmentUseCase>() }
    private val getChangeEnvironmentUseCase: ChangeApplicationEnvironmentUseCase
        get() = changeEnvironmentUseCaseLazy.value

    private val koin = KoinApplicationElroTor.getInstance(context)

    private val getEnvironmentsUseCaseLazy = lazy { koin.application.get<GetApplicationEnvironmentsUseCase>() }
    private val getEnvironmentsUseCase: GetApplicationEnvironmentsUseCase
        get() = getEnvironmentsUseCaseLazy.value

    private val selectedEnvironmentUseCaseLazy =
        lazy { koin.application.get<GetSelectedApplicationEnvironmentUseCase>() }
    private val getSelectedEnvironmentUseCase: GetSelectedApplicationEnvironmentUseCase
        get() = selectedEnvironmentUseCaseLazy.value


    companion object {
        @Volatile
        private var instance: RssNavigationApplicationEnvironmentCore? = null

        /**
         * Double-checked singleton: the volatile field makes a core that one thread builds visible
         * to all others. Only the first caller's context reaches the Koin lookup.
         */
        fun getInstance(context: Context): RssNavigationApplicationEnvironmentCore {
            return instance ?: synchronized(this) {
                instance ?: RssNavigationApplicationEnvironmentCore(context).also { instance = it }
            }
        }
    }

    fun getApplicationEnvironments(): List<AppEnvironment> = getEnvironmentsUseCase.invoke()

    fun getSelectedApplicationEnvironment(): AppEnvironment = getSelectedEnvironmentUseCase.invoke()

    fun changeApplicationEnvironment(environment: AppEnvironment) =
        getChangeEnvironmentUseCase.invoke(environment)
}
