/*
 * Lets callers look up a line's ID by label without knowing which table is bound.
 */
package fr.galrotec.library.alert.data.repository

interface AlertIdMapper {
    val lines: Map<String, String>
}
