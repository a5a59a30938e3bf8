/*
 * Three disruption severities; declaration order fixes their ordinals as MEDIUM 0, HIGH 1, UNKNOWN
 * 2.
 */
package fr.galrotec.domain.nextstops.models

enum class DisruptionLevel {
    MEDIUM,
    HIGH,
    UNKNOWN
}
