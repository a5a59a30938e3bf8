/*
 * Supplies Koin with an IsForceDarkMode instance built on the DarkModeRepository resolved from the
 * scope given to invoke.
 */
package com.elrotor.domain.di

import com.elrotor.domain.darkmode.DarkModeRepository
import com.elrotor.domain.darkmode.usecase.IsForceDarkMode
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class IsForceDarkModeDefinition : Function2<Scope, ParametersHolder, IsForceDarkMode> {

    override fun invoke(scope: Scope, params: ParametersHolder): IsForceDarkMode {
        // The lookup runs again on every call to invoke.
        val darkModeRepository: DarkModeRepository = scope.get()

        return IsForceDarkMode(darkModeRepository)
    }
}
