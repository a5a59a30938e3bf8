/*
 * Registers the usage-tracking view model with Hilt by means of two modules keyed on its class.
 * BindsModule, installed in the view model component, places the constructed view model into the
 * Hilt view model map as a ViewModel. KeyModule, installed in the activity-retained component,
 * adds a key-set entry, so the class is recognized as a Hilt view model before an instance is
 * requested.
 */
package fr.galrotec.feature.tickets.nlplus.viewmodel.management;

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
    topLevelClass = NlpManagementUsageTrackingViewModel.class
)
public final class NlpManagementUsageTrackingViewModel_HiltModules {
  private NlpManagementUsageTrackingViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Dagger resolves the parameter from the view model's own binding; the abstract method only
     * declares that mapping.
     */
    @Binds
    @IntoMap
    @LazyClassKey(NlpManagementUsageTrackingViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(NlpManagementUsageTrackingViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The map key registers the view model; the returned true is simply the stored value.
     */
    @Provides
    @IntoMap
    @LazyClassKey(NlpManagementUsageTrackingViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
