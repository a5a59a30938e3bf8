/*
 * Supplies the string key under which BindsModule.binds registers the confirmation view model in
 * the lazy class map.
 */
package fr.galrotec.feature.tickets.payment.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class TicketsPaymentConfirmationViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    /**
     * Must equal the class's fully qualified name exactly, or the map lookup misses.
     */
    public static String lazyClassKeyName = "fr.galrotec.feature.tickets.payment.viewmodel.TicketsPaymentConfirmationViewModel";

    @KeepFieldType
    static TicketsPaymentConfirmationViewModel viewModelType;
}
