/*
 * Declares three click-tracking callbacks for customer-service categories, each taking no
 * arguments.
 */
package fr.galrotec.feature.tickets.customerservice.tracker;

public interface TicketsCSCategoriesEventsTracker {
    void trackClickOnCatRestoreFromAnotherPhone();

    void trackClickOnCatRestoreFromStolenPhone();

    void trackClickOnSavePhone();
}
