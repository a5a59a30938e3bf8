/*
 * Supplies the catalog item preview samples, typed as TicketsCatalogUiModel, to the array-based
 * preview provider.
 */
package fr.galrotec.feature.tickets.component;

import androidx.compose.runtime.internal.StabilityInferred;

import fr.galrotec.designcompose.tooling.preview.datasource.ArrayPreviewParameterProvider;
import fr.galrotec.feature.tickets.catalog.model.TicketsCatalogUiModel;

import java.util.Arrays;

@StabilityInferred(parameters = 0)
public final class TicketsCatalogItemPreviewParam extends ArrayPreviewParameterProvider<TicketsCatalogUiModel> {

    public static final int $stable = ArrayPreviewParameterProvider.$stable;

    public TicketsCatalogItemPreviewParam() {
        // Copies the whole catalogItemPreviews array; the element type matches the category
        // provider, but the sample source differs.
        super(Arrays.copyOf(TicketsProductsComponentKt.catalogItemPreviews, TicketsProductsComponentKt.catalogItemPreviews.length));
    }
}
