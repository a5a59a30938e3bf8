/*
 * Top-level accessors for the shared event manager. One returns the property delegate, the other
 * the concrete manager instance.
 */
@file:JvmName("ICalvevelGpsEventManagerInjectorKt")

package com.calvevel.mappygps.controller.event

import kotlin.properties.ReadOnlyProperty

fun calvevelGpsEventManager(): ReadOnlyProperty<Any?, ICalvevelGpsEventManager> = ICalvevelGpsEventManagerInjector

fun calvevelGpsEventManagerInstance(): CalvevelGpsEventManager = ICalvevelGpsEventManagerInjector.manager
