/*
 * Stores and reads the selected app environment through DebugAppSharedPreferences, so a chosen
 * environment outlives the process and falls back to that store's default when nothing is saved.
 */
package com.elrotor.data.appconfig

import com.elrotor.domain.appconfig.AppConfigRepository
import com.elrotor.domain.appconfig.model.AppEnvironment
import kotlin.enums.EnumEntries

class AppConfigRepositoryImpl(
    private val debugAppSharedPreferences: DebugAppSharedPreferences
) : AppConfigRepository {

    override fun changeApplicationEnvironment(environment: AppEnvironment) {
        debugAppSharedPreferences.applicationEnvironment = environment
    }

    override fun selectedApplicationEnvironment(): AppEnvironment = debugAppSharedPreferences.applicationEnvironment

    /**
     * The opt-in is needed where the entries property is still marked experimental; it returns
     * every AppEnvironment constant in declaration order.
     */
    @OptIn(ExperimentalStdlibApi::class)
    override fun applicationEnvironments(): EnumEntries<AppEnvironment> = AppEnvironment.entries
}
