/*
 * Holds package-level helpers for the refund view model: a log tag string, and the mapping from a
 * category item's type to a RemoteTicketsCustomerServiceRefundType. The mapping is
 * package-private, so only code in this package can call it.
 */
package fr.galrotec.feature.tickets.customerservice.viewmodel.refund;

import fr.galrotec.domain.tickets.models.customerservice.CsCategoryDematTypeDomain;
import fr.galrotec.domain.tickets.models.customerservice.CsCategoryTypeDomain;
import fr.galrotec.feature.tickets.customerservice.model.category.CsCategoryItemUiModel;
import fr.galrotec.library.tickets.datasource.customerservice.model.RemoteTicketsCustomerServiceRefundType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TicketsCsRefundViewModelKt {
    @NotNull
    private static final String LOG_TAG = "[TicketingCustomerServiceRefundViewModel]";

    /**
     * Maps a customer service category to its refund type, or null when the category has none.
     */
    @Nullable
    static final RemoteTicketsCustomerServiceRefundType toRefundType(@NotNull CsCategoryItemUiModel csCategoryItemUiModel) {
        // A null category type fails both identity checks below and falls through to null.
        CsCategoryTypeDomain csCategoryTypeDomain = csCategoryItemUiModel.getCategoryType();
        if (csCategoryTypeDomain == CsCategoryDematTypeDomain.VALIDATION) {
            return RemoteTicketsCustomerServiceRefundType.DYSFUNCTION_VALIDATION;
        }
        if (csCategoryTypeDomain == CsCategoryDematTypeDomain.UNUSED) {
            return RemoteTicketsCustomerServiceRefundType.USER_REQUEST;
        } else {
            // Any other category type, including one that is not a CsCategoryDematTypeDomain
            // constant, yields null, so callers must handle a missing refund type.
            return null;
        }
    }
}
