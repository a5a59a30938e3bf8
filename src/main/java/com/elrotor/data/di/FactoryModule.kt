/*
 * Declares a Koin module with no definitions, so including it adds nothing.
 */
package com.elrotor.data.di

import org.koin.dsl.module

val factoryModule = module {
}
