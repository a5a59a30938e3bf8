/*
 * Five real-time states of a next stop, each mapped to a string resource by toStringRes.
 */
package fr.galrotec.domain.nextstops.models

enum class RealTimeNextStopStatus {
    AT_DOCK,
    APPROACHING,
    TRANSIT,
    LEAVING,
    UNAVAILABLE
}
