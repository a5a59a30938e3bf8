package fr.galrotec.feature.tickets.plan.tracker;

/**
 * Injected into TicketsPriceZonePlanViewModel, which reports the plan screen through it.
 */
public interface TicketsPriceZonePlanTracker {

    /**
     * Log to track when opening a plan.
     */
    void trackShowPriceZonePlanScreen();
}
