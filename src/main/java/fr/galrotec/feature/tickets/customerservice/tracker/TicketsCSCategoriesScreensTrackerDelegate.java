/*
 * Declares a single no-argument callback for tracking one category screen.
 */
package fr.galrotec.feature.tickets.customerservice.tracker;

public interface TicketsCSCategoriesScreensTrackerDelegate {
    void trackCsHomeCategoryDematScreen();
}
