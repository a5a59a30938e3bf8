/*
 * Declares two form-event callbacks, each taking the non-null CsCategoryTypeDomain of the form
 * concerned, so callers must always supply a category.
 */
package fr.galrotec.feature.tickets.customerservice.tracker;

import fr.galrotec.domain.tickets.models.customerservice.CsCategoryTypeDomain;

import org.jetbrains.annotations.NotNull;

public interface TicketsCSFormEventsTrackerDelegate {
    void trackFormClickOnSendRequestEvent(@NotNull CsCategoryTypeDomain csCategoryTypeDomain);

    void trackFormSentClickOnFinishEvent(@NotNull CsCategoryTypeDomain csCategoryTypeDomain);
}
