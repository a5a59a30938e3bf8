/*
 * Supplies previews of single next-stop rows as three NextStopViewDetails values, stored once per
 * instance and returned unchanged by getValues.
 */
package fr.galrotec.feature.transit.helpers;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.tooling.preview.PreviewParameterProvider;

import fr.galrotec.feature.transit.model.NextStopViewDetails;
import fr.galrotec.feature.transit.model.NextStopsLabel;
import fr.galrotec.library.core.domain.models.Labels;

import kotlin.sequences.SequencesKt;

@StabilityInferred(parameters = 0)
public final class TransitNextStopProvider implements PreviewParameterProvider<NextStopViewDetails> {

    public static final int $stable = 8;

    /**
     * The third item passes the defaults of its fourth through seventh parameters.
     */
    @org.jetbrains.annotations.NotNull()
    private final kotlin.sequences.Sequence<NextStopViewDetails> stopDetails = SequencesKt.sequenceOf(new NextStopViewDetails[]{new NextStopViewDetails(new Labels("Marne-la-Vallée-Chessy", "Content Description"), new NextStopsLabel.Text("2 min"), true, false, "QIKI", "Départ voie 1", null), new NextStopViewDetails(new Labels("Marne-la-Vallée-Chessy", "Content Description"), new NextStopsLabel.Text("2 min"), false, true, "QIKI", "Départ voie 1", null), new NextStopViewDetails(new Labels("La Défense (Grande Arche)", "Content Description"), new NextStopsLabel.Text("2 min"), false, false, null, null, null)});

    public TransitNextStopProvider() {
        super();
    }

    @java.lang.Override()
    public int getCount() {
        // Counts through the interface default; with the sequence above that is 3.
        return PreviewParameterProvider.super.getCount();
    }

    @java.lang.Override()
    @org.jetbrains.annotations.Nullable()
    public java.lang.String getDisplayName(int index) {
        return PreviewParameterProvider.super.getDisplayName(index);
    }

    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public kotlin.sequences.Sequence<NextStopViewDetails> getValues() {
        // The first two items share every value except the third and fourth flags, true/false
        // against false/true, so their previews contrast those two flags; the third uses another
        // label text with both flags false and no extra strings.
        return this.stopDetails;
    }
}
