/*
 * Deprecated set of line modes; the message points to BusinessMode instead.
 */
package fr.galrotec.domains.lines.models

@Deprecated(message = "Use BusinessMode instead")
enum class LineMode {
    BUS,
    NOCTILIEN,
    METRO,
    RER,
    TRAM,
    TRANSILIEN,
    TER,
}
