/*
 * Supplies the key-set entry for the view model to Dagger. provide forwards to KeyModule.provide,
 * which returns true, and get boxes that value. create returns one shared instance from the nested
 * holder, which the JVM initialises on first access to INSTANCE, so no explicit locking is needed.
 */
package fr.galrotec.feature.tickets.customerservice.viewmodel.missing;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
public final class TicketsCsMissingContractComplementaryAppViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
    public static TicketsCsMissingContractComplementaryAppViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return TicketsCsMissingContractComplementaryAppViewModel_HiltModules.KeyModule.provide();
    }

    @Override
    public Boolean get() {
        // Autoboxes the primitive true from provide into a Boolean.
        return provide();
    }

    // Lazily initialised holder of the shared factory instance
    private static final class InstanceHolder {
        private static final TicketsCsMissingContractComplementaryAppViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TicketsCsMissingContractComplementaryAppViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }
}
