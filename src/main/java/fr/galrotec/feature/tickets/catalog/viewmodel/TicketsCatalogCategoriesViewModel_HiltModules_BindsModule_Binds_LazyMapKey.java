/*
 * Keeps, as a string, the class name used as the lazy key for BindsModule's map entry.
 */
package fr.galrotec.feature.tickets.catalog.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class TicketsCatalogCategoriesViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    /**
     * Must equal the fully qualified name of TicketsCatalogCategoriesViewModel, or the lazy key
     * will not resolve.
     */
    public static String lazyClassKeyName = "fr.galrotec.feature.tickets.catalog.viewmodel.TicketsCatalogCategoriesViewModel";

    @KeepFieldType
    static TicketsCatalogCategoriesViewModel viewModelType;
}
