/*
 * Supplies the usage tracking segment samples to the array-based preview provider.
 */
package fr.galrotec.feature.tickets.component;

import fr.galrotec.designcompose.tooling.preview.datasource.ArrayPreviewParameterProvider;

import java.util.Arrays;

final class NlpUsageTrackingSegmentPreviewParam extends ArrayPreviewParameterProvider<NlpUsageTrackingSegmentUiModel> {

    public NlpUsageTrackingSegmentPreviewParam() {
        // Copies the whole sampleSegments array, so changes to the provider's array do not touch
        // the shared samples.
        super(Arrays.copyOf(TicketsNlpManagementUsageTrackingListComponentKt.sampleSegments, TicketsNlpManagementUsageTrackingListComponentKt.sampleSegments.length));
    }
}
