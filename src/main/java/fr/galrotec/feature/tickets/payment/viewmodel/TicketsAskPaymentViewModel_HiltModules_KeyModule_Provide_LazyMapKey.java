/*
 * Supplies the string key under which KeyModule.provide adds the view model to the lazy key set
 * map.
 */
package fr.galrotec.feature.tickets.payment.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class TicketsAskPaymentViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    /**
     * Must equal the class's fully qualified name exactly, or the key set lookup misses.
     */
    public static String lazyClassKeyName = "fr.galrotec.feature.tickets.payment.viewmodel.TicketsAskPaymentViewModel";

    @KeepFieldType
    static TicketsAskPaymentViewModel viewModelType;
}
