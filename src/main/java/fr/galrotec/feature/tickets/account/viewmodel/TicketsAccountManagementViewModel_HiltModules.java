/*
 * Dagger modules that register TicketsAccountManagementViewModel with Hilt. BindsModule, in the
 * view-model component, puts the view model into the view-model map under its class key.
 * KeyModule, in the activity-retained component, adds the same class key to the key set with the
 * value true.
 */
package fr.galrotec.feature.tickets.account.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@OriginatingElement(topLevelClass = TicketsAccountManagementViewModel.class)
public final class TicketsAccountManagementViewModel_HiltModules {

    @dagger.Module
    @InstallIn({ViewModelComponent.class})
    public static abstract class BindsModule {
        private BindsModule() {
        }

        // The class key here must match the one in KeyModule, or the view model would be listed
        // without a binding or bound without being listed.
        @HiltViewModelMap
        @LazyClassKey(TicketsAccountManagementViewModel.class)
        @Binds
        @IntoMap
        public abstract ViewModel binds(TicketsAccountManagementViewModel ticketsAccountManagementViewModel);
    }

    @dagger.Module
    @InstallIn({ActivityRetainedComponent.class})
    public static final class KeyModule {
        private KeyModule() {
        }

        @LazyClassKey(TicketsAccountManagementViewModel.class)
        @IntoMap
        @Provides
        @HiltViewModelMap.KeySet
        public static boolean provide() {
            // Always true; only the key's presence matters to the key set.
            return true;
        }
    }

    private TicketsAccountManagementViewModel_HiltModules() {
    }
}
