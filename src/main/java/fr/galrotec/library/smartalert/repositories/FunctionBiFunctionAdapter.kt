/*
 * Wraps a two-argument Kotlin lambda as a java.util.function.BiFunction whose apply forwards both
 * arguments unchanged.
 */
package fr.galrotec.library.smartalert.repositories

import java.util.function.BiFunction

internal class FunctionBiFunctionAdapter(private val function: (Any?, Any?) -> Any?) : BiFunction<Any?, Any?, Any?> {
    override fun apply(t: Any?, u: Any?) = function(t, u)
}
