/*
 * Holds one process-wide CalvevelGpsEventManager and serves as a read-only delegate, so every
 * property declared with it returns that same instance.
 */
package com.calvevel.mappygps.controller.event

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

object ICalvevelGpsEventManagerInjector : ReadOnlyProperty<Any?, ICalvevelGpsEventManager> {
    val manager: CalvevelGpsEventManager = CalvevelGpsEventManager()
    override operator fun getValue(thisRef: Any?, property: KProperty<*>): ICalvevelGpsEventManager = manager
}
