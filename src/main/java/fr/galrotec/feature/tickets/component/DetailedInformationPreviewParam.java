/*
 * Feeds every DetailedInformationType constant to the array-based preview provider.
 */
package fr.galrotec.feature.tickets.component;

import androidx.compose.runtime.internal.StabilityInferred;

import fr.galrotec.designcompose.tooling.preview.datasource.ArrayPreviewParameterProvider;

@StabilityInferred(parameters = 0)
public final class DetailedInformationPreviewParam extends ArrayPreviewParameterProvider<DetailedInformationType> {

    public static final int $stable = ArrayPreviewParameterProvider.$stable;

    public DetailedInformationPreviewParam() {
        // Passing a zero-length array makes toArray allocate a correctly typed array of all ten
        // entries, kept in declaration order.
        super(DetailedInformationType.getEntries().toArray(new DetailedInformationType[0]));
    }
}
