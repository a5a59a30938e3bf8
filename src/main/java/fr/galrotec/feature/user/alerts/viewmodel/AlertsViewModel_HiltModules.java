/*
 * Registers AlertsViewModel with Hilt's ViewModel lookup in two matching halves. KeyModule,
 * installed in the activity-retained component, adds the class to the key set that marks it as one
 * Hilt may create. BindsModule, installed in the ViewModel component, supplies the instance under
 * the same class key. Both halves must use the same key.
 */
package fr.galrotec.feature.user.alerts.viewmodel;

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
    topLevelClass = AlertsViewModel.class
)
public final class AlertsViewModel_HiltModules {
  /**
   * Private, so this holder is never instantiated; it only groups the two modules.
   */
  private AlertsViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AlertsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Always true; the presence of the key carries the registration, not this value.
      return true;
    }
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AlertsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(AlertsViewModel vm);
  }
}
