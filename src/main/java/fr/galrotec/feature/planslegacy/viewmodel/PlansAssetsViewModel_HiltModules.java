/*
 * Registers PlansAssetsViewModel for Hilt's view model lookup through two modules. BindsModule,
 * installed in ViewModelComponent, puts the injected view model into a map of ViewModel keyed by
 * its class. KeyModule, installed in ActivityRetainedComponent, adds that same class key, mapped
 * to true, to a key set.
 */
package fr.galrotec.feature.planslegacy.viewmodel;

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
    topLevelClass = PlansAssetsViewModel.class
)
public final class PlansAssetsViewModel_HiltModules {
  /**
   * The private constructors here and in both nested modules block instantiation, since only the
   * annotated methods are used.
   */
  private PlansAssetsViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PlansAssetsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(PlansAssetsViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PlansAssetsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
