/*
 * Supplies the contract selection preview samples to the array-based preview provider.
 */
package fr.galrotec.feature.tickets.component;

import fr.galrotec.designcompose.tooling.preview.datasource.ArrayPreviewParameterProvider;

import java.util.Arrays;

final class TicketsNlpContractSelectionPreviewParam extends ArrayPreviewParameterProvider<TicketsNlpContractSelectionUiModel> {

    public TicketsNlpContractSelectionPreviewParam() {
        // Copies all of contractSelectionPreviews into a new array before handing it to the
        // superclass.
        super(Arrays.copyOf(TicketsNlpManagementContractSelectionComponentKt.contractSelectionPreviews, TicketsNlpManagementContractSelectionComponentKt.contractSelectionPreviews.length));
    }
}
