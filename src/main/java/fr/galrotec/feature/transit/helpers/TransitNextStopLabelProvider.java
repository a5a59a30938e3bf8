/*
 * Supplies previews with one sample of each of three next-stop label kinds: plain text, a string
 * resource with one argument, and a bare string resource.
 */
package fr.galrotec.feature.transit.helpers;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.tooling.preview.PreviewParameterProvider;

import fr.galrotec.feature.transit.R;
import fr.galrotec.feature.transit.model.NextStopsLabel;

import kotlin.sequences.SequencesKt;

@StabilityInferred(parameters = 1)
public final class TransitNextStopLabelProvider implements PreviewParameterProvider<NextStopsLabel> {

    public static final int $stable = 0;

    public TransitNextStopLabelProvider() {
        super();
    }

    @java.lang.Override()
    public int getCount() {
        return PreviewParameterProvider.super.getCount();
    }

    @java.lang.Override()
    @org.jetbrains.annotations.Nullable()
    public java.lang.String getDisplayName(int index) {
        return PreviewParameterProvider.super.getDisplayName(index);
    }

    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public kotlin.sequences.Sequence<NextStopsLabel> getValues() {
        // Built anew on every call, so getCount, which counts getValues through the interface
        // default, and the preview each get their own label objects; "3" is the argument passed
        // along with next_stops_waiting_time.
        return SequencesKt.sequenceOf(new NextStopsLabel[]{new NextStopsLabel.Text("À quai"), new NextStopsLabel.TextWithResource(R.string.next_stops_waiting_time, "3"), new NextStopsLabel.TextResource(R.string.transit_next_stops_unavailable)});
    }
}
