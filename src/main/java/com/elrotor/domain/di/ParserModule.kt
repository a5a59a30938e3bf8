/*
 * Registers one shared LogParser in Koin; get() supplies its LogTypeDomainMapper, so a mapper
 * definition must also be loaded.
 */
package com.elrotor.domain.di

import com.elrotor.domain.debug.parser.LogParser
import org.koin.core.module.Module
import org.koin.dsl.module

val parserModule = module {
    configureParserModule()
}

private fun Module.configureParserModule() {
    single { LogParser(get()) }
}
