/*
 * Severity levels an incident can carry, declared from NORMAL through HIGH, then INFORMATION.
 */
package fr.galrotec.library.traffic.domain.model

enum class Severity {
    NORMAL,
    LOW,
    MEDIUM,
    HIGH,
    INFORMATION,
}
