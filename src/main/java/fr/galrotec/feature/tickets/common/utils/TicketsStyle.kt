package fr.galrotec.feature.tickets.common.utils

/**
 * Tickets flow with style
 *
 * @property RSS default RSS theme flow
 * @property IDFM ticketing SDK flow
 */
enum class TicketsStyle {
    /**
     * Each value sets the status bar colour, keyboard mode and icon contrast.
     */
    RSS,
    IDFM
}
