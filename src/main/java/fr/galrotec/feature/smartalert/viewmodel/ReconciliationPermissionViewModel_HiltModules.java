/*
 * Registers ReconciliationPermissionViewModel for Hilt's view-model lookup with two modules keyed
 * by the same lazy class key. BindsModule, installed in ViewModelComponent, maps the key to the
 * view model instance. KeyModule, installed in ActivityRetainedComponent, adds the key to the key
 * set.
 */
package fr.galrotec.feature.smartalert.viewmodel;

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
    topLevelClass = ReconciliationPermissionViewModel.class
)
public final class ReconciliationPermissionViewModel_HiltModules {
  private ReconciliationPermissionViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ReconciliationPermissionViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ReconciliationPermissionViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ReconciliationPermissionViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the key marks the view model as known; the constant true just fills the map's value
      // slot.
      return true;
    }
  }
}
