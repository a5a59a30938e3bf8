/*
 * Wraps a byte count and orders sizes by it, so sizes compare with < and >.
 */
package fr.galrotec.library.core.utils

data class FileSize(
    val bytes: Long,
) {
    operator fun compareTo(other: FileSize) = bytes.compareTo(other.bytes)
}
