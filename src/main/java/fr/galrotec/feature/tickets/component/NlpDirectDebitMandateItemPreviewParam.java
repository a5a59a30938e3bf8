/*
 * Supplies the direct debit mandate preview samples to the array-based preview provider.
 */
package fr.galrotec.feature.tickets.component;

import androidx.compose.runtime.internal.StabilityInferred;

import fr.galrotec.designcompose.tooling.preview.datasource.ArrayPreviewParameterProvider;

import java.util.Arrays;

@StabilityInferred(parameters = 0)
public final class NlpDirectDebitMandateItemPreviewParam extends ArrayPreviewParameterProvider<NlpDirectDebitMandateUiModel> {

    public static final int $stable = ArrayPreviewParameterProvider.$stable;

    public NlpDirectDebitMandateItemPreviewParam() {
        // Arrays.copyOf with the full length makes a new array holding the same elements, so the
        // provider never holds the shared array itself.
        super(Arrays.copyOf(TicketsNlpComponentKt.directDebitMandatePreviews, TicketsNlpComponentKt.directDebitMandatePreviews.length));
    }
}
