@file:JvmName("ACalvevelGPSControllerKt")

package com.calvevel.mappygps.controller.gps

/** Shallow copy of a [List] */
fun <T> List<T>.copy(): List<T> {
    // The result is a new list, but the elements themselves are shared.
    return mutableListOf<T>().apply { addAll(this@copy) }
}
