/*
 * Makes SmartAlertWelcomeViewModel available to Hilt's view model lookup with two nested modules.
 * BindsModule, installed in the ViewModel component, maps the view model's class key to its
 * instance. KeyModule, installed in the activity-retained component, adds that same key to the key
 * set that the lookup consults before reaching into the instance map.
 */
package fr.galrotec.feature.smartalert.viewmodel;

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

@OriginatingElement(
    topLevelClass = SmartAlertWelcomeViewModel.class
)
public final class SmartAlertWelcomeViewModel_HiltModules {
  private SmartAlertWelcomeViewModel_HiltModules() {
  }

  @Module()
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SmartAlertWelcomeViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SmartAlertWelcomeViewModel vm);
  }

  @Module()
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SmartAlertWelcomeViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The true value carries no meaning; only the key's presence is checked.
      return true;
    }
  }
}
