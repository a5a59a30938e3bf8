/*
 * Supplies the purchase preview samples, typed as TicketsPurchaseUiModel, to the array-based
 * preview provider.
 */
package fr.galrotec.feature.tickets.component;

import androidx.compose.runtime.internal.StabilityInferred;

import fr.galrotec.designcompose.tooling.preview.datasource.ArrayPreviewParameterProvider;
import fr.galrotec.feature.tickets.common.model.TicketsPurchaseUiModel;

import java.util.Arrays;

@StabilityInferred(parameters = 0)
public final class TicketsPurchaseItemPreviewParam extends ArrayPreviewParameterProvider<TicketsPurchaseUiModel> {

    public static final int $stable = ArrayPreviewParameterProvider.$stable;

    public TicketsPurchaseItemPreviewParam() {
        // Copies the whole purchasePreviews array, so the provider holds a new array rather than
        // the shared one.
        super(Arrays.copyOf(TicketsPurchasesComponentKt.purchasePreviews, TicketsPurchasesComponentKt.purchasePreviews.length));
    }
}
