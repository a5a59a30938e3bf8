/*
 * Builds the Koin domain module by including the use case, mapper and parser modules in one place.
 */
package com.elrotor.domain.di

import org.koin.core.module.Module
import org.koin.dsl.module

val domainModule = module {
    configureDomainModule()
}

private fun Module.configureDomainModule() {
    includes(useCaseModule)
    includes(mapperModule)
    includes(parserModule)
}
