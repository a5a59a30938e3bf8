/*
 * Declares a single no-argument callback, trackHomePurchaseScreen, for implementers to supply.
 */
package fr.galrotec.feature.tickets.purchase.tracker;

public interface TicketsHomeTrackerDelegate {

    void trackHomePurchaseScreen();
}
