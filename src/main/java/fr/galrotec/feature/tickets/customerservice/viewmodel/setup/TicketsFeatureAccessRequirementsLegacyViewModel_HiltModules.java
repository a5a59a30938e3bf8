/*
 * Registers TicketsFeatureAccessRequirementsLegacyViewModel with Hilt's ViewModel support.
 * KeyModule adds its class to the key set in the activity-retained component, and BindsModule maps
 * the same class key to the ViewModel in the ViewModel component.
 */
package fr.galrotec.feature.tickets.customerservice.viewmodel.setup;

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
    topLevelClass = TicketsFeatureAccessRequirementsLegacyViewModel.class
)
public final class TicketsFeatureAccessRequirementsLegacyViewModel_HiltModules {
  private TicketsFeatureAccessRequirementsLegacyViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value true is only a marker: presence of the class key in the KeySet map is what counts.
     */
    @Provides
    @IntoMap
    @LazyClassKey(TicketsFeatureAccessRequirementsLegacyViewModel.class)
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
     * The concrete legacy ViewModel, built by its factory, is exposed as a ViewModel under its
     * class key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(TicketsFeatureAccessRequirementsLegacyViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(TicketsFeatureAccessRequirementsLegacyViewModel vm);
  }
}
