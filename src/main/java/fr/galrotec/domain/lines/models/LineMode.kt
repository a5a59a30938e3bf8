package fr.galrotec.domain.lines.models

/**
 * Enum representing the different modes of transport for lines.
 */
@Deprecated("Use BusinessMode instead")
enum class LineMode {
    /**
     * A new constant needs branches in the exhaustive when mappings that convert from LineMode.
     */
    BUS,
    NOCTILIEN,
    METRO,
    RER,
    TRAM,
    TRANSILIEN,
    TER,
}
