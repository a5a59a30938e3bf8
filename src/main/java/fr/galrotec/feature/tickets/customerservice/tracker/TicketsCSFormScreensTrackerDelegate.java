/*
 * Declares two form-screen callbacks, each requiring a non-null CsCategoryTypeDomain to identify
 * which category's form screen is tracked.
 */
package fr.galrotec.feature.tickets.customerservice.tracker;

import fr.galrotec.domain.tickets.models.customerservice.CsCategoryTypeDomain;

import org.jetbrains.annotations.NotNull;

public interface TicketsCSFormScreensTrackerDelegate {
    void trackFormSendFormScreen(@NotNull CsCategoryTypeDomain csCategoryTypeDomain);

    void trackFormSuccessfullySentScreen(@NotNull CsCategoryTypeDomain csCategoryTypeDomain);
}
