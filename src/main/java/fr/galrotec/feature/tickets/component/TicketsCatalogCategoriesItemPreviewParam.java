/*
 * Supplies the catalog category preview samples, typed as TicketsCatalogUiModel, to the
 * array-based preview provider.
 */
package fr.galrotec.feature.tickets.component;

import androidx.compose.runtime.internal.StabilityInferred;

import fr.galrotec.designcompose.tooling.preview.datasource.ArrayPreviewParameterProvider;
import fr.galrotec.feature.tickets.catalog.model.TicketsCatalogUiModel;

import java.util.Arrays;

@StabilityInferred(parameters = 0)
public final class TicketsCatalogCategoriesItemPreviewParam extends ArrayPreviewParameterProvider<TicketsCatalogUiModel> {

    public static final int $stable = ArrayPreviewParameterProvider.$stable;

    public TicketsCatalogCategoriesItemPreviewParam() {
        // Uses catalogCategoryPreviews rather than catalogItemPreviews, and copies all of it into
        // a new array of the same length.
        super(Arrays.copyOf(TicketsProductsComponentKt.catalogCategoryPreviews, TicketsProductsComponentKt.catalogCategoryPreviews.length));
    }
}
