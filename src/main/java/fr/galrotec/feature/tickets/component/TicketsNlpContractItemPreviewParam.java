/*
 * Supplies the contract preview samples, typed as TicketsNlpContractUiModel, to the array-based
 * preview provider.
 */
package fr.galrotec.feature.tickets.component;

import androidx.compose.runtime.internal.StabilityInferred;

import fr.galrotec.designcompose.tooling.preview.datasource.ArrayPreviewParameterProvider;
import fr.galrotec.feature.tickets.common.model.TicketsNlpContractUiModel;

import java.util.Arrays;

@StabilityInferred(parameters = 0)
public final class TicketsNlpContractItemPreviewParam extends ArrayPreviewParameterProvider<TicketsNlpContractUiModel> {

    public static final int $stable = ArrayPreviewParameterProvider.$stable;

    public TicketsNlpContractItemPreviewParam() {
        // Copies the whole nlpContractPreviews array, so the provider gets its own array with the
        // same element references.
        super(Arrays.copyOf(TicketsNlpContractComponentKt.nlpContractPreviews, TicketsNlpContractComponentKt.nlpContractPreviews.length));
    }
}
