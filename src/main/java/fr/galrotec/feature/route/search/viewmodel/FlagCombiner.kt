/*
 * Returns true only when the first flag is false and the second is true.
 */
package fr.galrotec.feature.route.search.viewmodel

class FlagCombiner {
    suspend fun invokeFlags(first: Boolean, second: Boolean): Boolean {
        return !first && second
    }
}
