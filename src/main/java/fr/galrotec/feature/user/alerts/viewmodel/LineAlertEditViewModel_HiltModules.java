/*
 * Registers LineAlertEditViewModel with Hilt's ViewModel lookup. KeyModule, installed in the
 * activity-retained component, lists the class in the key set of view models Hilt may create.
 * BindsModule, installed in the ViewModel component, maps the same class key to the view model
 * itself. If either half is missing, the lookup cannot produce this view model.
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
    topLevelClass = LineAlertEditViewModel.class
)
public final class LineAlertEditViewModel_HiltModules {
  private LineAlertEditViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(LineAlertEditViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The constant value is irrelevant; only the map key marks the class.
      return true;
    }
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Abstract, so no body runs: it maps the class key to the LineAlertEditViewModel binding,
     * typed as plain ViewModel so it fits the shared map.
     */
    @Binds
    @IntoMap
    @LazyClassKey(LineAlertEditViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(LineAlertEditViewModel vm);
  }
}
