/*
 * Supplies the contract list preview samples, typed as TicketsBaseContractUiModel, to the
 * array-based preview provider.
 */
package fr.galrotec.feature.tickets.component;

import androidx.compose.runtime.internal.StabilityInferred;

import fr.galrotec.designcompose.tooling.preview.datasource.ArrayPreviewParameterProvider;
import fr.galrotec.feature.tickets.common.model.TicketsBaseContractUiModel;

import java.util.Arrays;

@StabilityInferred(parameters = 0)
public final class TicketsContractItemPreviewParam extends ArrayPreviewParameterProvider<TicketsBaseContractUiModel> {

    public static final int $stable = ArrayPreviewParameterProvider.$stable;

    public TicketsContractItemPreviewParam() {
        // Arrays.copyOf with the source length copies every element into a new array, so the
        // shared contractPreviews array is never handed over.
        super(Arrays.copyOf(TicketsContractsListComponentKt.contractPreviews, TicketsContractsListComponentKt.contractPreviews.length));
    }
}
