/*
 * Gives callers one process-wide object for navigation debugging: writing and reading logs,
 * switching debug mode, and driving a simulated navigation (start, pause, force off-route, change
 * speed, ask whether it runs). getInstance builds the object on its first call and returns that
 * same object afterwards. Construction only obtains the KoinApplicationElroTor, and each use case
 * is fetched by type the first time its member is used. The class keeps no state beyond those
 * cached references, so any order the simulation calls need comes from the use cases, not from
 * here.
 */
package com.elrotor.api

import android.content.Context
import com.elrotor.api.di.KoinApplicationElroTor
import com.elrotor.domain.debug.model.LogTypeDomain
import com.elrotor.domain.debug.model.LogsDomain
import com.elrotor.domain.debug.usecase.GetDebugModeUseCase
import com.elrotor.domain.debug.usecase.GetLogsUseCase
import com.elrotor.domain.debug.usecase.LogUseCase
import com.elrotor.domain.debug.usecase.SetDebugModeUseCase
import com.elrotor.domain.simulationdebug.usecase.IncreaseSimulationSpeedDebugUseCase
import com.elrotor.domain.simulationdebug.usecase.IsSimulationRunningDebugUseCase
import com.elrotor.domain.simulationdebug.usecase.PauseSimulateNavigationDebugUseCase
import com.elrotor.domain.simulationdebug.usecase.ReduceSimulationSpeedDebugUseCase
import com.elrotor.domain.simulationdebug.usecase.SimulateOffRouteDebugUseCase
import com.elrotor.domain.simulationdebug.usecase.StartSimulateNavigationDebugUseCase

/**
 * Debug facade over the navigation core. Each public member forwards to one use case taken from
 * the shared Koin root scope, and adds no logic of its own.
 */
class RssNavigationDebugCore(context: Context) {

    /**
     * The process's one KoinApplicationElroTor, shared with the other cores, so that all of them
     * see the same navigation session.
     */
    private val koinApplication: KoinApplicationElroTor = KoinApplicationElroTor.getInstance(context = context)

    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls resolve the use case once
     * per core; if Koin cannot resolve it, the exception surfaces on that first call rather than
     * at construction, and the next access tries again.
     */
    private val logsUseCase: GetLogsUseCase by lazy {
        with(receiver = this.koinApplication) {
            application.get<GetLogsUseCase>(
                qualifier = null, parameters = null
            )
        }
    }

    /**
     * Resolved by type alone, with a null qualifier and no parameters; every use case field below
     * follows this pattern and keeps its reference for the life of this core.
     */
    private val debugModeUseCase: GetDebugModeUseCase by lazy {
        with(receiver = this.koinApplication) {
            application.get<GetDebugModeUseCase>(
                qualifier = null, parameters = null
            )
        }
    }

    private val setDebugModeUseCase: SetDebugModeUseCase by lazy {
        with(receiver = this.koinApplication) {
            application.get<SetDebugModeUseCase>(
                qualifier = null, parameters = null
            )
        }
    }

    private val logUseCase: LogUseCase by lazy {
        with(receiver = this.koinApplication) {
            application.get<LogUseCase>(
                qualifier = null, parameters = null
            )
        }
    }

    private val startSimulateNavigationDebugUseCase: StartSimulateNavigationDebugUseCase by lazy {
        with(receiver = this.koinApplication) {
            application.get<StartSimulateNavigationDebugUseCase>(
                qualifier = null, parameters = null
            )
        }
    }

    private val pauseSimulateNavigationDebugUseCase: PauseSimulateNavigationDebugUseCase by lazy {
        with(receiver = this.koinApplication) {
            application.get<PauseSimulateNavigationDebugUseCase>(
                qualifier = null, parameters = null
            )
        }
    }

    private val simulateOffRouteDebugUseCase: SimulateOffRouteDebugUseCase by lazy {
        with(receiver = this.koinApplication) {
            application.get<SimulateOffRouteDebugUseCase>(
                qualifier = null, parameters = null
            )
        }
    }

    private val isSimulationRunningDebugUseCase: IsSimulationRunningDebugUseCase by lazy {
        with(receiver = this.koinApplication) {
            application.get<IsSimulationRunningDebugUseCase>(
                qualifier = null, parameters = null
            )
        }
    }

    private val reduceSimulationSpeedDebugUseCase: ReduceSimulationSpeedDebugUseCase by lazy {
        with(receiver = this.koinApplication) {
            application.get<ReduceSimulationSpeedDebugUseCase>(
                qualifier = null, parameters = null
            )
        }
    }

    private val increaseSimulationSpeedDebugUseCase: IncreaseSimulationSpeedDebugUseCase by lazy {
        with(receiver = this.koinApplication) {
            application.get<IncreaseSimulationSpeedDebugUseCase>(
                qualifier = null, parameters = null
            )
        }
    }

    /**
     * Computed property with no backing field: every read invokes the use case again instead of
     * returning a value remembered here.
     */
    val getDebugMode: Boolean
        get() {

            return this.debugModeUseCase.invoke()
        }

    /**
     * Suspends for as long as the use case does and returns its LogsDomain unchanged.
     */
    suspend fun getLogs(): LogsDomain {

        return this.logsUseCase.invoke()
    }

    fun increaseSimulationSpeedDebug() {

        this.increaseSimulationSpeedDebugUseCase.invoke()
    }

    fun isSimulationRunningDebug(): Boolean {

        return this.isSimulationRunningDebugUseCase.invoke()
    }

    /**
     * e defaults to null so callers can log without a throwable; it reaches the use case under the
     * name exception.
     */
    fun log(type: LogTypeDomain, tag: String, message: String, e: Throwable? = null) {

        this.logUseCase.invoke(type = type, tag = tag, message = message, exception = e)
    }

    fun pauseSimulateNavigationDebug() {

        this.pauseSimulateNavigationDebugUseCase.invoke()
    }

    fun reduceSimulationSpeedDebug() {

        this.reduceSimulationSpeedDebugUseCase.invoke()
    }

    /**
     * Debug mode is written through SetDebugModeUseCase but read back through a separate use case
     * in getDebugMode.
     */
    fun setDebugMode(enabled: Boolean) {

        this.setDebugModeUseCase.invoke(enabled = enabled)
    }

    fun simulateOffRouteDebug() {

        this.simulateOffRouteDebugUseCase.invoke()
    }

    fun startSimulateNavigationDebug() {

        this.startSimulateNavigationDebugUseCase.invoke()
    }

    /**
     * The constructor stays public, so building a core directly gives a separate object with its
     * own lazy fields instead of the shared one.
     */
    companion object {

        @Volatile
        private var instance: RssNavigationDebugCore? = null

        /**
         * Double-checked locking: the outer null check skips the lock once an instance exists, and
         * the inner check stops two racing threads from both constructing. Only the first caller's
         * context is used; getInstance(a) followed by getInstance(b) returns the core built from
         * a.
         */
        fun getInstance(context: Context): RssNavigationDebugCore {

            return instance ?: synchronized(lock = this) {

                instance ?: RssNavigationDebugCore(context = context).also { instance = it }
            }
        }
    }
}
