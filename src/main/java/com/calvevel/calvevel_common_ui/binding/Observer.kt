/*
 * Makes a read-write delegate that starts at o and calls onChange after every assignment, even
 * when the new value equals the old.
 */
package com.calvevel.calvevel_common_ui.binding

import kotlin.properties.ObservableProperty
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

inline fun <T> observer(o: T, crossinline onChange: (newValue: T) -> Unit): ReadWriteProperty<Any?, T> =
    object : ObservableProperty<T>(o) {
        override fun afterChange(property: KProperty<*>, oldValue: T, newValue: T) = onChange(newValue)
    }
