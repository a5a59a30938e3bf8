@file:JvmName("TracerKt")

package fr.galrotec.library.analytics.util

/**
 * Trace an operation with this [Tracer], if any.
 * The tracer is started before [block] and stopped once it is done.
 *
 * @param block Operation to be traced
 */
inline fun <T> Tracer?.trace(block: (Tracer?) -> T): T =
    this?.start().use { block(this) }
