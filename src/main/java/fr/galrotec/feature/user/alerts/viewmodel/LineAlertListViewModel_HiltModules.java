/*
 * Registers LineAlertListViewModel with Hilt's ViewModel lookup. KeyModule, installed in the
 * activity-retained component, adds the class to the key set of view models Hilt is allowed to
 * create. BindsModule, installed in the ViewModel component, binds the instance under the
 * identical class key. The two halves must share that key for the view model to be both permitted
 * and resolvable.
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
    topLevelClass = LineAlertListViewModel.class
)
public final class LineAlertListViewModel_HiltModules {
  private LineAlertListViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(LineAlertListViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Returns a constant; the map key, not this value, records that the class is registered.
      return true;
    }
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * No body runs: this maps the class key to the LineAlertListViewModel binding, widened to
     * ViewModel so it sits in the same map as the others.
     */
    @Binds
    @IntoMap
    @LazyClassKey(LineAlertListViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(LineAlertListViewModel vm);
  }
}
