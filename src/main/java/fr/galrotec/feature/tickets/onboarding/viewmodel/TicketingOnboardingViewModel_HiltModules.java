/*
 * Hooks TicketingOnboardingViewModel into Hilt's view model lookup through two modules that must
 * use the same class key. KeyModule, in the activity-retained component, adds the class to the set
 * of known view model keys. BindsModule, in the view model component, maps that key to the actual
 * instance.
 */
package fr.galrotec.feature.tickets.onboarding.viewmodel;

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

@OriginatingElement(
    topLevelClass = TicketingOnboardingViewModel.class
)
public final class TicketingOnboardingViewModel_HiltModules {
  private TicketingOnboardingViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Only the key is contributed here; the value is the constant true.
     */
    @Provides
    @IntoMap
    @LazyClassKey(TicketingOnboardingViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Exposes the injected view model under the plain ViewModel type so it fits the shared map.
     */
    @Binds
    @IntoMap
    @LazyClassKey(TicketingOnboardingViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(TicketingOnboardingViewModel vm);
  }
}
