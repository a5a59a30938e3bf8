/*
 * Four duration labels for previews, each pairing a short form with a longer spelled-out form,
 * served in array order by the parent provider.
 */
package fr.galrotec.feature.itineraries.ui.components;

import androidx.compose.runtime.internal.StabilityInferred;

import fr.galrotec.designcompose.tooling.preview.datasource.ArrayPreviewParameterProvider;
import fr.galrotec.library.core.domain.models.Labels;

@StabilityInferred(
        parameters = 0
)
public final class RouteDurationPreviewDurationParams extends ArrayPreviewParameterProvider<Labels> {
    public static final int $stable;

    public RouteDurationPreviewDurationParams() {
        super(new Labels[]{new Labels("15min", "15 minutes"), new Labels("1h", "1 hour"), new Labels("1h09 ", "1 hour 9 minutes"), new Labels("7h", "7 hours")});
    }

    static {
        // Takes its stability marker from the parent provider, since this class adds no state of
        // its own.
        $stable = ArrayPreviewParameterProvider.$stable;
    }
}
