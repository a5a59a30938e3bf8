/*
 * Declares the one analytics call made when the price zone plan screen is shown.
 */
package fr.galrotec.feature.tickets.menu.tracker

interface TicketsPriceZonePlanTracker {

    fun trackShowPriceZonePlanScreen()
}
