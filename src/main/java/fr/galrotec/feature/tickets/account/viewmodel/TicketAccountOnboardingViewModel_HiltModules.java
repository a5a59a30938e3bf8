/*
 * Dagger modules that register TicketAccountOnboardingViewModel with Hilt's view model machinery.
 * BindsModule puts the view model into the view-model map keyed by its class, and KeyModule adds
 * the same class key to the key set with the value true. Both use LazyClassKey, so the maps are
 * keyed by the class name.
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

@OriginatingElement(topLevelClass = TicketAccountOnboardingViewModel.class)
public final class TicketAccountOnboardingViewModel_HiltModules {

    /**
     * Installed in the view-model component, where the view model is built, so the binding is
     * created per view model.
     */
    @dagger.Module
    @InstallIn({ViewModelComponent.class})
    public static abstract class BindsModule {
        private BindsModule() {
        }

        @HiltViewModelMap
        @LazyClassKey(TicketAccountOnboardingViewModel.class)
        @Binds
        @IntoMap
        public abstract ViewModel binds(TicketAccountOnboardingViewModel ticketAccountOnboardingViewModel);
    }

    /**
     * Installed in the activity-retained component, so the key set is known before any view model
     * component exists.
     */
    @dagger.Module
    @InstallIn({ActivityRetainedComponent.class})
    public static final class KeyModule {
        private KeyModule() {
        }

        @LazyClassKey(TicketAccountOnboardingViewModel.class)
        @IntoMap
        @Provides
        @HiltViewModelMap.KeySet
        public static boolean provide() {
            return true;
        }
    }

    private TicketAccountOnboardingViewModel_HiltModules() {
    }
}
