/*
 * Stores the view model's fully qualified class name as a string, so the BindsModule lazy key can
 * refer to the class without loading it. The typed field keeps the class under code shrinking.
 */
package fr.galrotec.feature.tickets.customerservice.viewmodel.missing;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class TicketsCsMissingContractComplementaryAppViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    public static String lazyClassKeyName = "fr.galrotec.feature.tickets.customerservice.viewmodel.missing.TicketsCsMissingContractComplementaryAppViewModel";

    @KeepFieldType
    static TicketsCsMissingContractComplementaryAppViewModel keptViewModelClass;
}
