/*
 * Registers TicketsOnboardingViewModel with Hilt's view model lookup through two nested modules
 * keyed by the same class, one for the activity-retained component and one for the view model
 * component.
 */
package fr.galrotec.feature.tickets.onboarding.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@OriginatingElement(topLevelClass = TicketsOnboardingViewModel.class)
public final class TicketsOnboardingViewModel_HiltModules {
  private TicketsOnboardingViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    // Disallow instantiation.
    private KeyModule() {
    }

    /**
     * Adds the class to the key set of the activity-retained component so Hilt knows this view
     * model type can be injected; the value is always the constant true.
     */
    @Provides
    @IntoMap
    @LazyClassKey(TicketsOnboardingViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    // Disallow instantiation.
    private BindsModule() {
    }

    /**
     * Binds the injected view model into the ViewModel map of the view model component, where it
     * is looked up by the same lazy class key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(TicketsOnboardingViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(TicketsOnboardingViewModel vm);
  }
}
