/*
 * Holds the class name string used as the lazy key for the account-management view model's map
 * binding, with a field whose type keeps that class through shrinking.
 */
package fr.galrotec.feature.tickets.account.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class TicketsAccountManagementViewModel_HiltModules_BindsModule_Binds_LazyMapKey {

    @KeepFieldType
    static TicketsAccountManagementViewModel viewModelKeepType;
    public static String lazyClassKeyName = "fr.galrotec.feature.tickets.account.viewmodel.TicketsAccountManagementViewModel";
}
