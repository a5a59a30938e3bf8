/*
 * Supplies the usage tracking trip samples to the array-based preview provider.
 */
package fr.galrotec.feature.tickets.component;

import fr.galrotec.designcompose.tooling.preview.datasource.ArrayPreviewParameterProvider;

import java.util.Arrays;

final class NlpUsageTrackingItemPreviewParam extends ArrayPreviewParameterProvider<NlpUsageTrackingItemUiModel> {

    public NlpUsageTrackingItemPreviewParam() {
        // Copies the whole sampleTrips array into a new array, so the provider does not share the
        // original array.
        super(Arrays.copyOf(TicketsNlpManagementUsageTrackingListComponentKt.sampleTrips, TicketsNlpManagementUsageTrackingListComponentKt.sampleTrips.length));
    }
}
