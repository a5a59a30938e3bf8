/*
 * Registers ReconciliationCMPViewModel with Hilt's view-model lookup through two Dagger modules
 * that share one lazy class key. BindsModule, in ViewModelComponent, adds the view model to the
 * map of ViewModel instances. KeyModule, in ActivityRetainedComponent, adds the same key to the
 * key set. Both entries must exist for Hilt to create the view model.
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
    topLevelClass = ReconciliationCMPViewModel.class
)
public final class ReconciliationCMPViewModel_HiltModules {
  private ReconciliationCMPViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ReconciliationCMPViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ReconciliationCMPViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ReconciliationCMPViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
